/*
 * Reads WMF records written as hex text through RecordReaderRegistry.readRecord, which picks the
 * record type from the function code and returns a typed record or a plain BinaryRecord. Each
 * readRecord call consumes one record from a shared AsyncStream, so reads in a test must follow
 * file order, and the final position check proves that every record used exactly its declared
 * size. PlaceableHeaderReader and PatternBrushHandler fill element 0 of a one-element array and
 * return whether the header was accepted. Values that are out of range give false, or a plain
 * record plus a debug log line, and some cases throw.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.SetLineCapRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.PlaceableHeader;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.RectangleRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.SelectObjectRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords.TextOutRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.AnchoredRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.ElementListRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.TypeLengthRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.WmfHeader;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.logging.ILogger;
import com.belvovio.viewer.logging.InternalLogger;
import com.belvovio.viewer.logging.NullLogger;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class RecordReadersTest {
    /** Placeable header: key, handle 0, bounds 0,0,1440,720, 1440 per inch, reserved 0, checksum. */
    static final String PLACEABLE = "D7CDC69A 0000 0000 0000 A005 D002 A005 00000000 C155";
    /** The 18-byte header: disk metafile, 9 words, version 0x300, 51 words, no objects, max 10. */
    static final String HEADER = "0200 0900 0003 33000000 0000 0A000000 0000";

    /**
     * Spaces are only for grouping and are stripped before parsing; HexFormat.parseHex throws on
     * an odd digit count or a non-hex character.
     */
    static AsyncStream stream(String hex) {
        return new AsyncStream(new MemoryStream2(HexFormat.of().parseHex(hex.replace(" ", ""))));
    }

    /** A record: its size in words, function code and body, all in hex. */
    static String record(int function, String body) {
        // Size in words is 3 header words plus body hex digits divided by 4. For example, body
        // "11223300" has 8 digits, so 2 words and a size of 5. The size is written as a
        // little-endian 32-bit value and the function as a little-endian 16-bit value, so 0x061C
        // becomes "1C06".
        int words = 3 + body.replace(" ", "").length() / 4;
        return String.format("%02X%02X0000 %02X%02X ", words & 0xFF, words >> 8, function & 0xFF, function >> 8) + body + " ";
    }

    @Test
    void readsBodiesByFunctionCode() {
        AsyncStream s = stream(record(0x061C, "0A00 1400 6400 C800 0A00 1400")
                + record(0x0209, "11223300")
                + record(0x0325, "0200 0100 0200 0300 0400")
                + record(0x0A32, "0500 0600 0200 0000 4869")
                + record(0x0626, "1500 0400 01000000"));
        // From the assertions, the six body words map in order to corner height 10, corner width
        // 20, bottom 100, right 200, top 10 and left 20.
        RectangleRecord round = (RectangleRecord) RecordReaderRegistry.readRecord(s);
        assertEquals(10, round.getCornerHeight());
        assertEquals(20, round.getCornerWidth());
        assertEquals(100, round.getBottom());
        assertEquals(200, round.getRight());
        assertEquals(10, round.getTop());
        assertEquals(20, round.getLeft());
        assertEquals(0x061C, round.getFunction());
        // The third body byte, 0x33, comes back as the blue component.
        assertEquals(0x33, ((SelectObjectRecord) RecordReaderRegistry.readRecord(s)).getObject().getBlue());
        // A count of 2, then the points (1,2) and (3,4), so element 1 has y 4.
        ElementListRecord line = (ElementListRecord) RecordReaderRegistry.readRecord(s);
        assertEquals(2, line.getElements().length);
        assertEquals(4, line.getElements()[1].getY());
        TextOutRecord text = (TextOutRecord) RecordReaderRegistry.readRecord(s);
        assertEquals("Hi", text.getName());
        assertEquals(6, text.getLength());
        assertEquals(1, ((SetLineCapRecord) RecordReaderRegistry.readRecord(s)).getCap());
        // The position equals the length only if each of the five records consumed exactly its
        // size field.
        assertEquals(s.getLength(), s.getPosition());
    }

    @Test
    void bitBltReadsItsBitmapOnlyWhenTheRecordIsLonger() {
        // 12 words: the reserved word, no bitmap
        AnchoredRecord plain = (AnchoredRecord) RecordReaderRegistry.readRecord(stream(
                record(0x0922, "2000CC00 0100 0200 0000 0300 0400 0500 0600")));
        // The first dword "2000CC00" read little-endian gives 0x00CC0020.
        assertEquals(0x00CC0020L, plain.getTimestamp());
        assertEquals(3, plain.getPieceLength());
        assertNull(plain.getAnchor());
        // a Bitmap16 of 2x1 pixels, 1 bit each, after the destination; the operation is found by its index
        AnchoredRecord withBitmap = (AnchoredRecord) RecordReaderRegistry.readRecord(stream(
                record(0x0922, "0000CC00 0100 0200 0300 0400 0500 0600 0000 0200 0100 0200 01 01 8000")));
        // The stored low word is 0 here, yet the full 0x00CC0020 still comes back, so the value is
        // taken from the index in the high word and not from the word as stored.
        assertEquals(0x00CC0020L, withBitmap.getTimestamp());
        assertEquals(3, withBitmap.getPieceLength());
        // The pixel bytes come back exactly as stored after the bitmap header, including the
        // second byte that follows the single bit row.
        assertArrayEquals(new byte[] {(byte) 0x80, 0}, withBitmap.getAnchor().getData());
    }

    @Test
    void readsThePlaceableAndTheFileHeader() {
        // The placeable header and the file header sit back to back in one stream, and each reader
        // advances the stream past its own header.
        AsyncStream s = stream(PLACEABLE + HEADER);
        PlaceableHeader[] placeable = {new PlaceableHeader()};
        // The array is the out parameter: readHeader fills placeable[0], and the return value says
        // whether the header was accepted.
        assertTrue(new PlaceableHeaderReader().readHeader(placeable, s));
        assertEquals(1440, placeable[0].getLink().getX2());
        assertEquals(720, placeable[0].getLink().getY2());
        assertEquals(1440, placeable[0].getWidth());
        // Masking to 16 bits makes the comparison independent of any sign extension of the stored
        // checksum.
        assertEquals(0x55C1, placeable[0].getStatus() & 0xFFFF);
        WmfHeader[] header = {new WmfHeader()};
        assertTrue(new PatternBrushHandler().readPattern(header, s));
        assertEquals(2, header[0].getType());
        assertEquals(0x300, header[0].getVersion());
        assertEquals(51, header[0].getSize());
        assertEquals(10, header[0].getMaxRecord());
        // The position is 22 bytes of placeable header plus 18 bytes of file header.
        assertEquals(22 + 18, s.getPosition());
    }

    @Test
    void readsAWholeFileRecordByRecord() {
        AsyncStream s = stream(PLACEABLE + HEADER
                + record(0x020C, "D002 A005") + record(0x0214, "0000 0000") + record(0x0213, "D002 A005")
                + record(0x041B, "5802 B004 6400 6400") + record(0x0418, "5802 B004 6400 6400")
                + record(0x0325, "0300 0000 0000 6400 0000 6400 6400") + record(0x0000, ""));
        assertTrue(new PlaceableHeaderReader().readHeader(new PlaceableHeader[] {new PlaceableHeader()}, s));
        assertTrue(new PatternBrushHandler().readPattern(new WmfHeader[] {new WmfHeader()}, s));
        List<BinaryRecord> records = new ArrayList<>();
        BinaryRecord record;
        // A do-while is used so that the end record, with function 0, is also added before the
        // loop stops.
        do {
            record = RecordReaderRegistry.readRecord(s);
            records.add(record);
        } while (record.getFunction() != 0);
        // The count is six drawing and setup records plus the end record.
        assertEquals(7, records.size());
        // The first body word, 720, is returned by getType and the second, 1440, by getLength.
        assertEquals(720, ((TypeLengthRecord) records.get(0)).getType());
        assertEquals(1440, ((TypeLengthRecord) records.get(0)).getLength());
        assertEquals(3, ((ElementListRecord) records.get(5)).getElements().length);
        assertEquals(100, ((ElementListRecord) records.get(5)).getElements()[2].getX());
        // The end record is returned as exactly BinaryRecord, not a subclass.
        assertEquals(BinaryRecord.class, records.get(6).getClass());
        assertEquals(s.getLength(), s.getPosition());
    }

    @Test
    void badValuesAreRefusedAndLogged() {
        List<String> log = new ArrayList<>();
        // The proxy logger stores the first argument of each debug call. Any method returning
        // boolean answers true, and every other method returns null.
        InternalLogger.setLogger((ILogger) Proxy.newProxyInstance(ILogger.class.getClassLoader(), new Class<?>[] {ILogger.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("debug"))
                        log.add((String) args[0]);
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        // The finally block puts NullLogger back even when an assertion fails, so the capturing
        // logger cannot leak into other tests.
        try {
            // a map mode MapModes does not define: the plain record, the next record still in step
            AsyncStream s = stream(record(0x0103, "6300") + record(0x0103, "0800"));
            // An undefined value still gives a record, and the stream moves past its declared
            // size, which is why the next read lands on the following record.
            assertEquals(BinaryRecord.class, RecordReaderRegistry.readRecord(s).getClass());
            assertEquals("Invalid MapMode for WmfSetMapMode", log.get(log.size() - 1));
            assertEquals(8, RecordReaderRegistry.readRecord(s).getOrdinal());
            // an escape cap LineCap does not define, then an unknown escape function
            BinaryRecord[] holder = {new BinaryRecord()};
            // holder is the out parameter that the three tryRead calls below share.
            holder[0].setPosition(7);
            assertFalse(new EscapeRecordReader().tryRead(holder, stream("1500 0400 63000000")));
            assertEquals("Unable to read WmfEscapeRecord; WmfMetafileEscape:SETLINECAP", log.get(log.size() - 1));
            assertFalse(new EscapeRecordReader().tryRead(holder, stream("FFFF 0000")));
            assertEquals("Invalid WmfMetafileEscape for WmfEscapeRecord", log.get(log.size() - 1));
            // a raster operation that is no named operation
            assertFalse(new PatBltRecordReader().tryRead(holder, stream("01020304 0000 0000 0000 0000")));
            assertEquals("Invalid RasterOperation value for WmfPatBlt", log.get(log.size() - 1));
        } finally {
            InternalLogger.setLogger(NullLogger.INSTANCE);
        }
        // a header of another type or version
        assertFalse(new PatternBrushHandler().readPattern(new WmfHeader[] {new WmfHeader()}, stream("0300" + HEADER.substring(4))));
        assertFalse(new PatternBrushHandler().readPattern(new WmfHeader[] {new WmfHeader()}, stream("0100 0900 0002")));
        // no placeable key: false; a non-zero reserved field: refused
        assertFalse(new PlaceableHeaderReader().readHeader(new PlaceableHeader[] {new PlaceableHeader()}, stream(HEADER)));
        // Only the reserved field changes to 1; unlike the missing-key case, this value is refused
        // with ArgumentException2.
        String reserved = PLACEABLE.replace("00000000 C155", "01000000 C155");
        assertThrows(ArgumentException2.class,
                () -> new PlaceableHeaderReader().readHeader(new PlaceableHeader[] {new PlaceableHeader()}, stream(reserved)));
    }
}
