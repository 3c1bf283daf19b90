/*
 * Records of many WMF functions are read through RecordHandlerRegistry and written back through
 * the handler it picks, and the written bytes are compared with the input. readRecord consumes a
 * whole record, header included, but a handler's write produces only the body, so roundTrip and
 * the class-by-class test compare against bodies alone. readInto skips the 6 header bytes and
 * hands the handler a RecordContext holding the size in words, which lets tests reach handlers
 * whose reading depends on record size. The remaining tests check the exceptions thrown for
 * records of the wrong class and for data that does not fit.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.FontRecord;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.LogPenRecord;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.PenRecord;
import com.belvovio.viewer.internal.components.graphics.imaging.fileformats.wmf.objects.RegionStyle;
import com.belvovio.viewer.internal.components.graphics.imaging.fileformats.wmf.objects.RegionFill;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.BitmapRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.IntegerRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.NonZeroShortRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.PaletteRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.ArcRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.PolyCoordsRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.PolyPolygonRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.PolylineRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.SelectObjectRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.WindowExtRecord;
import com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records.WindowOriginRecord;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.AttributeRecord;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.BoundsRecord;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.DefaultRecord;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.ReferenceRecord;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.TextRecord;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.FourShortPayloadRecord;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.FourShortRecord;
import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.IntValueRecord;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import org.junit.jupiter.api.Test;

import java.util.HexFormat;

import static org.junit.jupiter.api.Assertions.*;

class RecordHandlerRegistryTest {
    private static final HexFormat HEX = HexFormat.of();

    /** A whole record: size in words and function code, then the body. */
    static WmfBinaryReader record(int function, String body) {
        // Wraps the full record, header first, for readRecord to consume or for readInto to skip.
        return new WmfBinaryReader(new MemoryStream2(HEX.parseHex(withHeader(function, body))));
    }

    static String withHeader(int function, String body) {
        String b = body.replace(" ", "");
        // The size in words is three header words plus one per four hex digits, written low byte
        // first with a zero upper half; the function code follows, low byte first.
        return String.format("%02x%02x0000%02x%02x", (3 + b.length() / 4) & 0xFF, (3 + b.length() / 4) >> 8, function & 0xFF, function >> 8) + b;
    }

    static String write(WmfRecord record) {
        MemoryStream2 out = new MemoryStream2();
        // The output holds only what the handler writes for the body; no size or function code is
        // added.
        RecordHandlerRegistry.forRecord(record).write(record, new RecordWriter(out));
        return HEX.formatHex(out.toArray());
    }

    static WmfRecord roundTrip(int function, String body) {
        WmfRecord record = RecordHandlerRegistry.readRecord(record(function, body));
        // The function code in hex labels a failing comparison.
        assertEquals(body.replace(" ", ""), write(record), Integer.toHexString(function));
        return record;
    }

    @Test
    void readThenWriteGivesTheInputBytes() {
        PolyPolygonRecord polygons = (PolyPolygonRecord) roundTrip(0x0538,
                "0200 0300 0400 0000 0000 0a00 0000 0a00 0a00 0000 0000 1400 0000 1400 1400 0000 1400");
        // The two counts after the polygon count, 3 and 4, are kept as the point counts.
        assertArrayEquals(new int[]{3, 4}, polygons.getPointCounts());
        WindowOriginRecord origin = (WindowOriginRecord) roundTrip(0x020B, "0a00 1400");
        // The body stores 10 then 20, and x comes back as 20, so the second word is x and the
        // first is y.
        assertEquals(20, origin.getPoint().getX());
        assertEquals(10, origin.getPoint().getY());
        // These three functions share a two-word body, so one body serves all of them.
        for (int function : new int[]{0x020C, 0x020D, 0x020E}) {
            roundTrip(function, "0a00 1400");
        }
        roundTrip(0x0817, "0a00 1400 0100 0200 0300 0400 0500 0600");
        roundTrip(0x0325, "0300 0000 0000 6400 0000 6400 6400");
        // text: the string with its pad byte, and the optional bounds and spacing of ExtTextOut
        assertEquals("abc", ((TextRecord) roundTrip(0x0521, "0300 616263 00 0a00 1400")).getText());
        // The extended form adds four words of bounds between the options and the string, and
        // three spacing words after the string, one per character.
        roundTrip(0x0A32, "0a00 1400 0300 0400 0100 0200 0300 0400 616263 00 0100 0200 0300");
        // palette entries
        assertArrayEquals(new int[]{0x332211, 0x665544},
                ((PaletteRecord) roundTrip(0x0037, "0000 0200 11223300 44556600")).getPalette().getEntries());
        // bitmaps: a 24-bit DIB after a stretch, and a 1-bit DIB with its color table set on the device
        String dib24 = "28000000 01000000 01000000 0100 1800 00000000 04000000 00000000 00000000 00000000 00000000 aabbcc00";
        // The single 24-bit pixel of a 1 by 1 bitmap takes 3 bytes plus one pad byte to fill a
        // 4-byte row.
        roundTrip(0x0B41, "2000cc00 0100 0100 0000 0000 0100 0100 0000 0000 " + dib24);
        BitmapRecord bitmap = (BitmapRecord) roundTrip(0x0D33, "0000 0100 0000 0000 0000 0100 0100 0000 0000 "
                + "28000000 01000000 01000000 0100 0100 00000000 04000000 00000000 00000000 02000000 00000000 "
                + "00000000 ffffff00 80000000");
        // The two 4-byte colour entries announced by the header's colour count of 2 come back from
        // getPadding.
        assertArrayEquals(HEX.parseHex("00000000ffffff00"), bitmap.getBitmapData().getPadding());
        // a bit-block transfer without a bitmap keeps its reserved word
        roundTrip(0x0940, "2000cc00 0000 0000 0000 0a00 0a00 0000 0000");
        // regions
        assertEquals("0100020003000400", write(readInto(new RegionFill(), "0100 0200 0300 0400")));
        // a pen: index, style, width, then its DIB
        String pen = ("05000000 0000 0000 28000000 01000000 01000000 0100 1800 00000000 00000000 00000000"
                + "00000000 00000000 00000000 aabbcc00").replace(" ", "");
        PenRecord penRecord = new PenRecord();
        // The context size is 3 plus the body's word count, which is 29 for these 52 bytes, as if
        // the 6-byte header were present.
        new PenRecordHandler().readRecord(penRecord, new WmfBinaryReader(new MemoryStream2(HEX.parseHex(pen))),
                new RecordContext(3 + pen.length() / 4, 0));
        MemoryStream2 out = new MemoryStream2();
        new PenRecordHandler().writeRecord(penRecord, new RecordWriter(out));
        // writeRecord emits the body only, so the output matches the input with no header.
        assertEquals(pen, HEX.formatHex(out.toArray()));
    }

    @Test
    void eachRecordOfAHandMadeFileReadsIntoItsClassAndWritesBack() {
        Object[][] records = {
            {0x020C, "6400 c800", WindowExtRecord.class},
            {0x02FA, "0000 0100 0000 0000ff00", LogPenRecord.class},
            {0x012D, "0000", SelectObjectRecord.class},
            {0x02FC, "0200 ff800000 0300", RegionStyle.class},
            {0x0214, "0a00 0a00", ReferenceRecord.class},
            {0x0213, "5a00 be00", AttributeRecord.class},
            {0x041B, "5000 b400 1400 1400", FourShortRecord.class},
            {0x0418, "4600 a000 1e00 2800", FourShortPayloadRecord.class},
            {0x0324, "0300 0a00 0a00 3200 0a00 3200 3200", PolyCoordsRecord.class},
            {0x0325, "0300 0000 0000 6400 0000 6400 6400", PolylineRecord.class},
            {0x0521, "0300 616263 00 1400 1e00", TextRecord.class},
            {0x01F0, "0000", IntValueRecord.class},
            {0x0626, "0f00 0400 01020304", FontRecord.class},
            {0x0817, "0a00 1400 0100 0200 5000 b400 1400 1400", ArcRecord.class},
            {0x081A, "0a00 1400 0100 0200 5000 b400 1400 1400", BoundsRecord.class},
            {0x0000, "", DefaultRecord.class}};
        StringBuilder file = new StringBuilder();
        for (Object[] r : records) {
            // The records are joined, each with its header, into one stream that is read in order.
            file.append(withHeader((int) r[0], (String) r[1]));
        }
        WmfBinaryReader reader = new WmfBinaryReader(new MemoryStream2(HEX.parseHex(file)));
        WmfRecord[] read = new WmfRecord[records.length];
        for (int i = 0; i < records.length; i++) {
            read[i] = RecordHandlerRegistry.readRecord(reader);
            // Each record must come back as the class listed beside it; a failure message shows
            // the function code in hex.
            assertEquals(records[i][2], read[i].getClass(), Integer.toHexString((int) records[i][0]));
            // The written form is compared with the body alone.
            assertEquals(((String) records[i][1]).replace(" ", ""), write(read[i]), Integer.toHexString((int) records[i][0]));
        }
        // The pen's width words are 1 and 0, and the first becomes the origin's x.
        assertEquals(1, ((LogPenRecord) read[1]).getPen().getOrigin().getX());
        // The colour bytes 00 00 ff 00, read little-endian, give 0xff0000.
        assertEquals(0xff0000, ((LogPenRecord) read[1]).getPen().getColor());
        // The bytes ff 80 00 00 give 0x80ff, and the word after them is the hatch, 3.
        assertEquals(0x80ff, ((RegionStyle) read[3]).getColor());
        assertEquals(3, ((RegionStyle) read[3]).getHatch());
        // The record stores 90 then 190, and x is 190, the second word.
        assertEquals(190, ((AttributeRecord) read[5]).getPoint().getX());
    }

    @Test
    void aRecordOfTheWrongTypeIsRefused() {
        WmfBinaryReader reader = record(0x0817, "0100 0200 0300 0400 0500 0600 0700 0800");
        WindowOriginRecord origin = new WindowOriginRecord();
        ArcHandler arc = new ArcHandler();
        // 11 is the 3 header words plus the 8 body words.
        ArgumentException e = assertThrows(ArgumentException.class, () -> arc.read(origin, reader, new RecordContext(11, 0x0817)));
        // ArcHandler refuses a WindowOriginRecord, and the message names both classes.
        assertEquals(ArcHandler.class.getName() + " don't read object " + WindowOriginRecord.class.getName(), e.getMessage());
        e = assertThrows(ArgumentException.class, () -> new AttributeHandler().write(origin, new RecordWriter(new MemoryStream2())));
        assertEquals(AttributeHandler.class.getName() + " don't write object " + WindowOriginRecord.class.getName(), e.getMessage());
        // writeRecord refuses a record of the wrong class just as write does.
        assertThrows(ArgumentException.class, () -> new WindowOriginHandler().writeRecord(new AttributeRecord(), new RecordWriter(new MemoryStream2())));
    }

    @Test
    void sizeDependentFieldsAndBrokenRecords() {
        // a stored zero becomes 1; only a record longer than 4 words has a reserved word
        assertEquals(1, ((NonZeroShortRecord) readInto(new NonZeroShortRecord(), "0000")).getValue());
        // A one-word body makes a 4-word record, which has no reserved word, so the value stays 0.
        assertEquals(0, ((IntegerRecord) readInto(new IntegerRecord(), "0500")).getReserved());
        // A two-word body makes a 5-word record, so the second word, 7, is read as the reserved
        // value.
        assertEquals(7, ((IntegerRecord) readInto(new IntegerRecord(), "0500 0700")).getReserved());
        // an unknown function keeps its body as 16-bit words
        assertArrayEquals(new int[]{0x0201, 0x0403}, ((DefaultRecord) RecordHandlerRegistry.readRecord(record(0x0999, "0102 0304"))).getData());
        // a DIB whose pixels do not fit in the record
        ArgumentException e = assertThrows(ArgumentException.class, () -> RecordHandlerRegistry.readRecord(record(0x0B41,
                "2000cc00 0100 0100 0000 0000 0100 0100 0000 0000 28000000 10000000 10000000 0100 1800 00000000 00000000 00000000 00000000 00000000 00000000")));
        // The header asks for 16 by 16 pixels at 24 bits, 48 bytes a row and 768 in all, but the
        // record ends right after the 40-byte header.
        assertEquals("wmfDeviceIndependentBitmap image size error!", e.getMessage());
        // Writing a PolyPolygonRecord that holds no polygons throws.
        assertThrows(ArgumentException.class, () -> write(new PolyPolygonRecord()));
    }

    static WmfRecord readInto(WmfRecord record, String body) {
        WmfBinaryReader reader = record(0, body);
        // The 6 header bytes are skipped so that the handler starts at the body, as it would after
        // readRecord had read the header.
        reader.readBytes(6);
        // The size in words includes the three header words, so handlers that vary with record
        // size see the same value they would see in a file.
        RecordHandlerRegistry.forRecord(record).read(record, reader, new RecordContext(3 + body.replace(" ", "").length() / 4, 0));
        return record;
    }
}
