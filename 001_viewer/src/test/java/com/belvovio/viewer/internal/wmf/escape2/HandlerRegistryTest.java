/*
 * Escape records are encoded by the handler that HandlerRegistry picks for a function number, then
 * decoded by the EscapeHandlerRegistry handler for the same number, and the tests check that the
 * two agree byte for byte and field for field. The three helpers form one chain: base seeds a
 * record, write runs the encoding handler into a memory stream and checks whether it accepted the
 * record, and readBack feeds those bytes to the decoding handler. A refused record can still leave
 * bytes in the stream, and the second test measures them.
 */
package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.BufferRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.EmfRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.ImageDataRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.QueryEscSupportRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.SetLineCapRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.TimedRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.wmf.escape.EscapeHandlerRegistry;
import org.junit.jupiter.api.Test;

import java.util.HexFormat;

import static org.junit.jupiter.api.Assertions.*;

class HandlerRegistryTest {
    /**
     * Builds the record each escape record wraps. The argument goes into the index and the
     * position is fixed at 100, so each test passes the count it expects the encoder to write at
     * the front.
     */
    static BinaryRecord base(int byteCount) {
        BinaryRecord base = new BinaryRecord();
        base.setIndex(byteCount);
        base.setPosition(100);
        return base;
    }

    static byte[] write(int fn, BinaryRecord record, boolean accepted) {
        MemoryStream2 out = new MemoryStream2();
        // The handler's boolean result is asserted against accepted before the bytes are returned,
        // so a refused record still yields whatever the handler wrote before it returned.
        assertEquals(accepted, HandlerRegistry.forRecordType(fn).process(record, new RecordWriter(out)));
        return out.toArray();
    }

    static BinaryRecord readBack(int fn, byte[] bytes) {
        // The one-element array lets the decoding handler replace the seed record with the record
        // it builds, which is why callers cast the returned value to a subclass.
        BinaryRecord[] holder = {base(0)};
        assertTrue(EscapeHandlerRegistry.forCode(fn).handle(holder, new BinaryReader(new MemoryStream2(bytes))));
        return holder[0];
    }

    @Test
    void writtenEscapesReadBackTheSame() {
        BufferRecord buffer = new BufferRecord(base(3));
        buffer.setData(new byte[] {(byte) 0xAA, (byte) 0xBB, (byte) 0xCC});
        byte[] bytes = write(4, buffer, true);
        // A two-byte little-endian count of 3 followed by the three data bytes.
        assertEquals("0300aabbcc", HexFormat.of().formatHex(bytes));
        assertArrayEquals(buffer.getData(), ((BufferRecord) readBack(4, bytes)).getData());

        SetLineCapRecord cap = new SetLineCapRecord(base(4));
        cap.setCap(2);
        bytes = write(0x15, cap, true);
        // The count 4, then the cap, 2, as a four-byte little-endian value.
        assertEquals("040002000000", HexFormat.of().formatHex(bytes));
        assertEquals(2, ((SetLineCapRecord) readBack(0x15, bytes)).getCap());

        QueryEscSupportRecord query = new QueryEscSupportRecord(base(2));
        query.setQueryValue(0x15);
        assertEquals(0x15, ((QueryEscSupportRecord) readBack(8, write(8, query, true))).getQueryValue());

        TimedRecord timed = new TimedRecord(base(8));
        timed.setTimestamp(7);
        timed.setLength(2);
        timed.setFooter(new byte[] {5, 6});
        TimedRecord timedBack = (TimedRecord) readBack(0x11D8, write(0x11D8, timed, true));
        assertEquals(7, timedBack.getTimestamp());
        assertArrayEquals(timed.getFooter(), timedBack.getFooter());

        ImageDataRecord png = new ImageDataRecord(base(2));
        png.setData(new byte[] {1, 2});
        assertArrayEquals(png.getData(), ((ImageDataRecord) readBack(0x1018, write(0x1018, png, true))).getData());

        // 37 is the 34-byte header named in the next test plus the three data bytes.
        EmfRecord emf = new EmfRecord(base(37));
        emf.setChecksum(0x1234);
        emf.setFlags(0);
        emf.setCommentRecordCount(1);
        emf.setRecordSize(3);
        emf.setRemainingSize(0);
        emf.setReserved(3);
        emf.setEmfData(new byte[] {9, 8, 7});
        EmfRecord emfBack = (EmfRecord) readBack(0x0F, write(0x0F, emf, true));
        assertFalse(emfBack.isFallback());
        assertEquals(0x1234, emfBack.getChecksum());
        assertEquals(1, emfBack.getCommentRecordCount());
        assertArrayEquals(emf.getEmfData(), emfBack.getEmfData());
    }

    @Test
    void recordsThatBreakTheFormatAreRefused() {
        // an enhanced-metafile escape whose count cannot hold the 34-byte header: only the count is written
        assertEquals("2100", HexFormat.of().formatHex(write(0x0F, new EmfRecord(base(33)), false)));
        // a record size above 8192
        EmfRecord big = new EmfRecord(base(40));
        big.setRecordSize(8193);
        // The count of 40 leaves room for the header, yet the two count bytes and 26 more are
        // written and the result is still false.
        assertEquals(2 + 26, write(0x0F, big, false).length);
    }
}
