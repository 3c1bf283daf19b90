/*
 * Builds small WMF streams in memory and checks WmfReader record parsing, write-back of record
 * bodies, playback through Metafile2 onto a Graphics2D, and refusal of malformed input. The Wmf
 * builder collects record types and little-endian bodies. bytes lays out an optional placeable
 * header, the fixed header with the total size in words, the records and a closing three-word
 * record. The tests share one sixteen-record sample, so record indexes in the asserts point into
 * that list, with the closing record as the seventeenth. Each reader is loaded before nextRecord
 * is called.
 */
package com.belvovio.viewer.internal.wmf;

import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.core.imaging.codepages.support.records.RawRecord;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.headers.EmptyRecord;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;
import com.belvovio.viewer.internal.wmf.draw.EllipseRecord;
import com.belvovio.viewer.internal.wmf.draw.PieRecord;
import com.belvovio.viewer.internal.wmf.draw.PolylineRecord;
import org.junit.jupiter.api.Test;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class WmfReaderTest {
    /** Builds a WMF stream: optional placeable header (bounds 0,0,1440,720), 18-byte header, records. */
    static final class Wmf {
        /**
         * These are parallel lists: bodies.get(i) is the body of the record whose type is
         * types.get(i).
         */
        final List<byte[]> bodies = new ArrayList<>();
        final List<Integer> types = new ArrayList<>();

        Wmf rec(int type, int... shorts) {
            // Each value becomes a little-endian 16-bit word, low byte first, so larger or
            // negative ints keep only their low 16 bits.
            byte[] body = new byte[shorts.length * 2];
            for (int i = 0; i < shorts.length; i++) {
                body[2 * i] = (byte) shorts[i];
                body[2 * i + 1] = (byte) (shorts[i] >> 8);
            }
            types.add(type);
            bodies.add(body);
            return this;
        }

        byte[] bytes(boolean placeable) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (placeable) {
                words(out, 0xCDD7, 0x9AC6, 0, 0, 0, 1440, 720, 1440, 0, 0, 0);
            }
            // The size in words starts at 9 for the fixed header plus 3 for the closing record,
            // and each record adds its 3-word prefix and its body words; for the sample that is 12
            // + 48 + 69 = 129.
            int size = 9 + 3;
            for (byte[] b : bodies) size += 3 + b.length / 2;
            // The header words are type 1, header size 9, version 0x300, the file size split low
            // then high, then 2, 10 and two zeros; the tests read back the 9 and the 0x300.
            words(out, 1, 9, 0x300, size, size >> 16, 2, 10, 0, 0);
            for (int i = 0; i < bodies.size(); i++) {
                // Each record starts with its size in words as two words, low then high (0 here),
                // followed by its type.
                words(out, 3 + bodies.get(i).length / 2, 0, types.get(i));
                out.writeBytes(bodies.get(i));
            }
            // The closing record is three words with type 0, which the reader returns as an
            // EmptyRecord.
            words(out, 3, 0, 0);
            return out.toByteArray();
        }

        private static void words(ByteArrayOutputStream out, int... words) {
            for (int w : words) {
                // ByteArrayOutputStream.write keeps only the low eight bits, so each word is
                // written low byte first.
                out.write(w);
                out.write(w >> 8);
            }
        }
    }

    /** A red rectangle, a green ellipse in it, a line, an arc, text, a green region and a polyline. */
    static Wmf sample() {
        return new Wmf()
                .rec(0x20C, 720, 1440)
                .rec(0x2FC, 0, 0x00FF, 0, 0)
                .rec(0x12D, 0)
                .rec(0x214, 0, 0)
                .rec(0x213, 720, 1440)
                .rec(0x41B, 600, 1200, 100, 100)
                .rec(0x2FC, 0, 0xFF00, 0, 0)
                .rec(0x12D, 1)
                .rec(0x418, 600, 1200, 100, 100)
                .rec(0x817, 0, 1400, 0, 0, 700, 1440, 0, 0)
                .rec(0xA32, 10, 20, 3, 2, 1, 2, 3, 4, 0x6948, 0x21, 5, 6, 7)
                .rec(0x999, 1, 2)
                .rec(0x102, 1, 0)
                .rec(0x6FF, 0, 6, 0, 0, 34, 0, 0, 1300, 50, 1400, 150)
                .rec(0x228, 1, 2)
                .rec(0x325, 3, 0, 0, 100, 0, 100, 100);
    }

    static List<BaseRecord> readAll(byte[] bytes, WmfReader reader) throws GraphicsException {
        reader.load(new ByteArrayInputStream(bytes));
        List<BaseRecord> records = new ArrayList<>();
        // Records are pulled until nextRecord returns null; the closing record comes before that
        // null, so it is in the list.
        for (BaseRecord r = reader.nextRecord(); r != null; r = reader.nextRecord()) records.add(r);
        return records;
    }

    @Test
    void readsRecordsWithAndWithoutPlaceableHeader() throws Exception {
        WmfReader reader = new WmfReader();
        List<BaseRecord> records = readAll(sample().bytes(true), reader);
        // The placeable header's bounds 0,0,1440,720 read back as width 1440 and height 720.
        assertEquals(1440, reader.getPlaceableHeader().bounds.width);
        assertEquals(720, reader.getPlaceableHeader().bounds.height);
        assertEquals(9, reader.getFileHeader().getWordSize());
        // The count is the sixteen built records plus the closing one.
        assertEquals(17, records.size());
        assertInstanceOf(EllipseRecord.class, records.get(8));
        assertInstanceOf(PieRecord.class, records.get(9));
        assertEquals(0x817, records.get(9).getType());
        // An unknown type 0x999 still parses, as a raw record that keeps its type.
        assertInstanceOf(RawRecord.class, records.get(11));
        assertEquals(0x999, records.get(11).getType());
        assertInstanceOf(PolylineRecord.class, records.get(15));
        assertInstanceOf(EmptyRecord.class, records.get(16));

        WmfReader plain = new WmfReader();
        assertEquals(17, readAll(sample().bytes(false), plain).size());
        // Without the placeable key words, no placeable header is recorded and the fixed header
        // starts at offset 0.
        assertNull(plain.getPlaceableHeader());
        assertEquals(0x300, plain.getFileHeader().getVersion());
    }

    @Test
    void readsADiskMetafileHeader() throws Exception {
        byte[] bytes = sample().bytes(false);
        // Byte 0 is the low byte of the header type word, and setting it to 2 still yields all
        // seventeen records.
        bytes[0] = 2;
        assertEquals(17, readAll(bytes, new WmfReader()).size());
    }

    @Test
    void writesBodiesBackAsRead() throws Exception {
        Wmf wmf = sample();
        List<BaseRecord> records = readAll(wmf.bytes(true), new WmfReader());
        // Only the sixteen built records are compared, because the closing record has no body in
        // the builder.
        for (int i = 0; i < wmf.bodies.size(); i++) {
            BaseRecord record = records.get(i);
            byte[] out = new byte[record.getLength()];
            // writeTo returns the number of bytes written, which here equals getLength, and those
            // bytes equal the built body.
            assertEquals(out.length, record.writeTo(out, 0));
            assertArrayEquals(wmf.bodies.get(i), out, "record " + i);
            assertEquals((int) wmf.types.get(i), record.getType(), "record " + i);
        }
        // The polyline body is seven words, a count of 3 and three coordinate pairs, so it is 14
        // bytes.
        assertEquals(14, records.get(15).getLength());
    }

    @Test
    void playsOntoGraphicsContext() throws Exception {
        // The image is a tenth of the 1440 by 720 logical size, so the asserts below pick pixels
        // at record coordinates divided by ten.
        BufferedImage image = new BufferedImage(144, 72, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 144, 72);
        new Metafile2(new ByteArrayInputStream(sample().bytes(true))).play(new GraphicsContext(g, 144, 72));
        g.dispose();

        // The rectangle spans 100..1200 by 100..600 in logical units, which is 10..120 by 10..60
        // in pixels, so (13, 57) lies inside it near a corner.
        assertEquals(Color.RED.getRGB(), image.getRGB(13, 57), "rectangle corner");
        assertEquals(Color.GREEN.getRGB(), image.getRGB(65, 45), "ellipse inside");
        // The polyline runs (0,0), (100,0), (100,100), so its vertical leg passes pixel (10, 5).
        assertEquals(Color.BLACK.getRGB(), image.getRGB(10, 5), "polyline");
        // The line runs from the origin to (1440, 720), so (130, 65) lies on it.
        assertEquals(Color.BLACK.getRGB(), image.getRGB(130, 65), "line");
        // The region covers 1300..1400 by 50..150, which is pixels 130..140 by 5..15.
        assertEquals(Color.GREEN.getRGB(), image.getRGB(135, 10), "region");
        assertEquals(Color.WHITE.getRGB(), image.getRGB(135, 40), "outside");
    }

    @Test
    void refusesBrokenRecords() throws Exception {
        // This polyline claims 100 points but carries only three.
        byte[] tooManyPoints = new Wmf().rec(0x325, 100, 0, 0, 100, 0, 100, 100).bytes(false);
        WmfReader reader = new WmfReader();
        reader.load(new ByteArrayInputStream(tooManyPoints));
        GraphicsException e = assertThrows(GraphicsException.class, reader::nextRecord);
        // The reader wraps the failure, so the message is on the cause.
        assertEquals("MetafileImage broken.", e.getCause().getMessage());

        // the stream ends inside the body of the second record
        byte[] cut = Arrays.copyOf(sample().bytes(false), 38);
        // The 18-byte header and the 10-byte first record end at byte 28, and the second record
        // needs 6 + 8 = 14 more bytes up to 42, so a length of 38 cuts into its body.
        WmfReader cutReader = new WmfReader();
        cutReader.load(new ByteArrayInputStream(cut));
        // The first record still reads, and only the following call fails.
        assertNotNull(cutReader.nextRecord());
        assertThrows(GraphicsException.class, cutReader::nextRecord);

        // a region fill naming a slot that holds no region
        Metafile2 fill = new Metafile2(new ByteArrayInputStream(new Wmf().rec(0x2FC, 0, 0, 0, 0).rec(0x228, 0, 0).bytes(false)));
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        e = assertThrows(GraphicsException.class, () -> fill.play(new GraphicsContext(image.createGraphics(), 8, 8)));
        // Playback throws the broken-metafile exception directly, not wrapped as a cause as the
        // reader does.
        assertEquals("MetafileImage broken.", e.getMessage());
        // a region frame naming a slot that holds no region
        Metafile2 frame = new Metafile2(new ByteArrayInputStream(new Wmf().rec(0x2FC, 0, 0, 0, 0).rec(0x429, 2, 6, 0, 0).bytes(false)));
        e = assertThrows(GraphicsException.class, () -> frame.play(new GraphicsContext(image.createGraphics(), 8, 8)));
        assertEquals("MetafileImage broken.", e.getMessage());
    }
}
