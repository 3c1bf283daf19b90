/*
 * Whole WMF records are read through RecordHandlerRegistry and written back through it. The main
 * test checks that a file of 21 different records comes out byte for byte the same, and that the
 * records read hold the expected values. Reading also tracks object indices: created objects take
 * indices, and an index freed by a delete is used again. The other tests call single handlers with
 * records of the wrong class or records missing data, and feed bodies that break the format,
 * checking the exception each case throws.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BlankRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ItemArray;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ItemList;
import com.belvovio.viewer.internal.c.a.cd.g.records5.PageContainer;
import com.belvovio.viewer.internal.c.a.cd.g.records5.PayloadRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.PropertiesRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.Table;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ValueRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.core.common.lib.internal.Exceptions.FormatException;
import com.belvovio.viewer.internal.core.shared.imaging.support.wmfrecords.FontRecord;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.exceptions.ImageFormatException;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.thirdparty.graphics.imaging.internal.Exceptions.NotImplementedException;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class RecordHandlerRegistryTest {
    /** A record: size in words and type (little-endian), then the body given in hex. */
    static String rec(int type, String body) {
        // Spaces are removed first so that the length counts only hex digits.
        body = body.replace(" ", "");
        // Three header words (a 4-byte size and a 2-byte type) plus one word per four hex digits,
        // so the body "d002 a005" gives 5 words.
        int words = 3 + body.length() / 4;
        // The size is written low byte first with a zero upper half, then the type low byte first,
        // so 5 words and type 0x020C give "050000000c02".
        return String.format("%02x%02x0000%02x%02x", words & 0xFF, words >> 8, type & 0xFF, type >> 8) + body;
    }

    static WmfReader reader(String hex) {
        return new WmfReader(new MemoryStream2(HexFormat.of().parseHex(hex.replace(" ", ""))));
    }

    @Test
    void readThenWriteGivesTheInputBytes() {
        String file = rec(0x020C, "d002 a005") // SETWINDOWEXT 1440 x 720
                + rec(0x0325, "0300 0000 0000 6400 0000 6400 6400") // POLYLINE
                + rec(0x0538, "0200 0300 0400 0000 0000 0a00 0000 0a00 0a00 1400 1400 1e00 1400 1e00 1e00 1400 1e00")
                + rec(0x02FA, "0000 0100 0000 11223300") // CREATEPENINDIRECT
                + rec(0x02FC, "0200 44556600 0300") // CREATEBRUSHINDIRECT
                + rec(0x01F0, "0000") // DELETEOBJECT of the pen
                + rec(0x02FB, "f4ff 0000 0000 9001 0000 0100000000022200 5461686f6d61" + "00".repeat(26))
                + rec(0x00F7, "0003 0200 11223300 44556600") // CREATEPALETTE
                + rec(0x0037, "0000 0100 aabbcc00") // SETPALENTRIES
                + rec(0x06FF, "0000 0600 00000000 2200 0100 0100 0000 0000 0a00 0a00 0200 0000 0a00 0000 0a00 0200")
                + rec(0x0142, "0500 0000 28000000 01000000 01000000 0100 0100 00000000 04000000"
                        + "00000000 00000000 02000000 00000000 00000000 ffffff00 80000000") // DIBCREATEPATTERNBRUSH
                + rec(0x01F9, "0000 0800 0100 0200 0101 00000000" + "00".repeat(18) + "aa55") // CREATEPATTERNBRUSH
                + rec(0x0940, "2000cc00 0000 0000 0000 0a00 0a00 0500 0500") // DIBBITBLT, no bitmap
                + rec(0x0A32, "0500 0600 0300 0400 0000 0000 6400 1400 61626300 0800 0800 0800") // EXTTEXTOUT
                + rec(0x0521, "0200 6869 0a00 1400") // TEXTOUT
                + rec(0x0626, "1500 0400 01000000") // ESCAPE
                + rec(0x0201, "ff000000") // SETBKCOLOR
                + rec(0x061C, "0a00 0a00 6400 6400 0000 0000") // ROUNDRECT
                + rec(0x0102, "0100") // SETBKMODE
                + rec(0x0B23, "2000cc00 0a00 1400 0100 0200 0000 1e00 2800 0300 0400") // STRETCHBLT, no bitmap
                + rec(0x0000, ""); // EOF
        byte[] input = HexFormat.of().parseHex(file);
        WmfReader reader = new WmfReader(new MemoryStream2(input));
        List<BaseRecord> records = new ArrayList<>();
        // Reading continues until the position reaches the end of the input, so the end record is
        // included.
        while (reader.getPosition() < input.length) {
            records.add(RecordHandlerRegistry.read(reader));
        }
        MemoryStream2 output = new MemoryStream2();
        RecordWriter writer = new RecordWriter(output);
        for (BaseRecord record : records) {
            // The registry picks the handler for each record and also writes the header, since the
            // output is compared with the whole file.
            RecordHandlerRegistry.write(record, writer);
        }
        assertEquals(file, HexFormat.of().formatHex(output.toByteArray()));

        // Twenty-one records, one for each rec call including the end record.
        assertEquals(21, records.size());
        // The polyline's third point is (100,100).
        assertEquals(100, ((ItemArray) records.get(1)).getItems()[2].getY());
        // The two polygon counts, 3 and 4, come back as the offsets.
        assertArrayEquals(new int[] {3, 4}, ((Table) records.get(2)).getOffsets());
        // The pen's colour bytes 11 22 33 are read as 0x112233.
        assertEquals(0x112233, ((PropertiesRecord) records.get(3)).getProperties().getColor());
        // the pen took object index 0, the brush 1; the font reuses the index the pen freed
        assertEquals(0, ((ValueRecord) records.get(3)).getValue());
        assertEquals(1, ((ValueRecord) records.get(4)).getValue());
        // Deleting object 0 frees that index, so the font created next gets 0 again.
        assertEquals(0, ((FontRecord) records.get(6)).getValue());
        // The face name field is 32 bytes: the six characters followed by 26 zero bytes.
        assertEquals("Tahoma", ((FontRecord) records.get(6)).getFont().getFaceName());
        // The region's single scan spans 0 to 10, so the tile height is 10.
        assertEquals(10, ((PageContainer) records.get(9)).getLayout().getTiles()[0].getHeight());
        // The first four bytes of the stretch record are the raster operation, read little-endian
        // as 0xCC0020.
        assertEquals(0xCC0020, ((BlankRecord) records.get(19)).getRasterOperation());
    }

    @Test
    void aRecordOfTheWrongTypeIsRefused() {
        WmfReader reader = reader("0300 0000");
        RecordWriter writer = new RecordWriter(new MemoryStream2());
        ArgumentException e = assertThrows(ArgumentException.class,
                () -> new PolyLineHandler().read(new ItemList(), reader, new TimedRecord(5, 0x0325)));
        // The message names the handler class and the class of the record it was given.
        assertEquals(PolyLineHandler.class.getName() + " don't read object " + ItemList.class.getName(), e.getMessage());
        // The position is still 0, so the class check runs before anything is read.
        assertEquals(0, reader.getPosition());
        e = assertThrows(ArgumentException.class, () -> new PointRecordHandler().write(new ItemArray(), writer));
        assertEquals(PointRecordHandler.class.getName() + " don't write object " + ItemArray.class.getName(), e.getMessage());
        // records that only reading makes, and records without their entries or polygons, are not written
        assertThrows(NotImplementedException.class, () -> new ComponentHandler().write(new ValueRecord(), writer));
        assertThrows(ArgumentException2.class, () -> new PaletteRecordHandler().write(new PayloadRecord(), writer));
        assertThrows(ArgumentException2.class, () -> new PolyPolygonHandler2().write(new Table(), writer));
        // The stream is still empty, so every refused write threw before writing a byte.
        assertEquals(0, writer.getStream().getLength());
    }

    @Test
    void bodiesThatBreakTheFormatAreRefused() {
        // a palette not starting with 0x0300
        assertThrows(FormatException.class, () -> RecordHandlerRegistry.read(reader(rec(0x00F7, "0103 0000"))));
        // a region scan with an odd count of x values
        assertThrows(ImageFormatException.class, () -> RecordHandlerRegistry.read(reader(
                rec(0x06FF, "0000 0600 00000000 2200 0100 0100 0000 0000 0a00 0a00 0300 0000 0a00 0000 0a00 0200"))));
        // a bitmap with two planes
        assertThrows(ImageFormatException.class, () -> RecordHandlerRegistry.read(reader(
                rec(0x01F9, "0000 0800 0100 0200 0201 00000000" + "00".repeat(18) + "aa55"))));
        // DIB bits (100 rows) larger than the record
        assertThrows(FormatException.class, () -> RecordHandlerRegistry.read(reader(rec(0x0142, "0500 0000 28000000 01000000 64000000"
                + "0100 0100 00000000 04000000 00000000 00000000 02000000 00000000 00000000 ffffff00 80000000"))));
        // more characters than the record holds
        assertThrows(ArgumentException2.class, () -> RecordHandlerRegistry.read(reader(rec(0x0A32, "0500 0600 0900 0000 61626300"))));
    }
}
