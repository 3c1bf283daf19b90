/*
 * Copies a byte range between byte or char arrays, treating a char array as its little-endian
 * bytes. The whole source is first turned into a byte array, then each byte is written into the
 * destination. Offsets and count are byte positions in both arrays.
 */
package com.belvovio.viewer.internal.helpers;

import com.belvovio.viewer.internal.c.a.a.c.misc.SystemArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Byte-level copies between primitive arrays (offsets and count in bytes; multi-byte elements are
 * little-endian).
 */
public final class ByteRecord {
    private ByteRecord() {
    }

    public static void copy(SystemArray src, int srcOffset, SystemArray dst, int dstOffset, int count) {
        byte[] bytes = toBytes(src.getArray());
        fromBytes(bytes, srcOffset, dst.getArray(), dstOffset, count);
    }

    private static byte[] toBytes(Object a) {
        if (a instanceof byte[])
            return (byte[]) a;
        char[] c = (char[]) a;
        ByteBuffer bb = ByteBuffer.allocate(c.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        bb.asCharBuffer().put(c);
        return bb.array();
    }

    private static void fromBytes(byte[] src, int srcOffset, Object dst, int dstOffset, int count) {
        if (dst instanceof byte[]) {
            System.arraycopy(src, srcOffset, (byte[]) dst, dstOffset, count);
            return;
        }
        char[] c = (char[]) dst;
        for (int i = 0; i < count; i++) {
            int pos = dstOffset + i;
            // An even byte position fills a char's low 8 bits and an odd one its high 8 bits. For
            // example, byte position 5 lands in c[2] at shift 8, leaving that char's low byte
            // unchanged.
            int shift = (pos & 1) * 8;
            char old = c[pos >> 1];
            c[pos >> 1] = (char) ((old & ~(0xFF << shift)) | ((src[srcOffset + i] & 0xFF) << shift));
        }
    }
}
