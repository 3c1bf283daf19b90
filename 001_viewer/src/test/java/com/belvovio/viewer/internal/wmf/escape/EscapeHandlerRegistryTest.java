/*
 * Checks that EscapeHandlerRegistry.forCode finds a handler for an escape code. Each handler reads
 * the body through a BinaryReader, may replace the record in the one-slot holder with a more
 * specific record, and returns whether the escape was accepted. read builds a fresh record sized
 * in words, so handlers can compare the body's byte count with twice that size. A logger proxy
 * captures debug messages so the warnings for bad values can be checked.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.EmfRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.KeyRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.SetLineCapRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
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

class EscapeHandlerRegistryTest {
    /** Reads the escape body in hex under code fn; the record is sizeWords 16-bit words long. */
    static boolean read(int fn, long sizeWords, String hex, BinaryRecord[] holder) {
        // The holder starts with a plain record, and a handler may swap in its own record type.
        holder[0] = new BinaryRecord();
        holder[0].setPosition(sizeWords);
        BinaryReader reader = new BinaryReader(new MemoryStream2(HexFormat.of().parseHex(hex.replace(" ", ""))));
        return EscapeHandlerRegistry.forCode(fn).handle(holder, reader);
    }

    @Test
    void readsAnEscapeByItsCode() {
        BinaryRecord[] holder = new BinaryRecord[1];
        // The body is a byte count of 4 followed by the cap 1 as a 32-bit value, and 4 bytes fit
        // within 2 * 7 = 14.
        assertTrue(read(0x15, 7, "0400 01000000", holder));
        assertEquals(4, holder[0].getIndex());
        assertEquals(1, ((SetLineCapRecord) holder[0]).getCap());
    }

    @Test
    void badValuesAreRefusedAndLogged() {
        List<String> log = new ArrayList<>();
        InternalLogger.setLogger((ILogger) Proxy.newProxyInstance(ILogger.class.getClassLoader(), new Class<?>[] {ILogger.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("debug"))
                        log.add((String) args[0]);
                    // Any boolean method answers true and every other call returns null, so only
                    // the debug text is kept.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        try {
            BinaryRecord[] holder = new BinaryRecord[1];
            // a cap LineCap does not define: false, logged, record left as it came
            assertFalse(read(0x15, 7, "0400 63000000", holder));
            assertFalse(holder[0] instanceof SetLineCapRecord);
            assertEquals("Warning: Invalid Cap value for WmfSetLineCapEscape.", log.get(log.size() - 1));
            // a byte count larger than twice the record size
            assertFalse(read(0x15, 1, "0400 01000000", holder));
            assertTrue(log.get(log.size() - 1).contains("ByteCount > 2*record.RecordSize"));
            // an enhanced-metafile escape too short for its header keeps its body as fallback data
            assertTrue(read(0x0F, 10, "0400 01020304", holder));
            assertTrue(((EmfRecord) holder[0]).isFallback());
            assertArrayEquals(new byte[] {1, 2, 3, 4}, ((EmfRecord) holder[0]).getFallbackData());
            assertEquals("Warning: Invalid ByteCount=0x00000004 for WmfEmfEscape.  This value MUST be 34 plus the value of the EnhancedMetafileDataSize field.",
                    log.get(log.size() - 1));
            // a code with no handler keeps its body as raw data
            assertTrue(read(0x7777, 5, "0200 ABCD", holder));
            assertArrayEquals(new byte[] {(byte) 0xAB, (byte) 0xCD}, ((KeyRecord) holder[0]).getData());
        } finally {
            // Restores a null logger so that the proxy and its list do not reach later tests.
            InternalLogger.setLogger(NullLogger.INSTANCE);
        }
    }
}
