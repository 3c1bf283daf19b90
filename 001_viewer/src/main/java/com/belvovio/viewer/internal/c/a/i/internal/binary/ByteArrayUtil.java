package com.belvovio.viewer.internal.c.a.i.internal.binary;

import com.belvovio.viewer.internal.drawing6.FloatPoint;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;

import java.awt.Point;

/**
 * Byte array and small numeric helpers.
 */
public final class ByteArrayUtil {
    private static final byte[] EMPTY = new byte[0];

    private ByteArrayUtil() {
    }

    public static byte[] toByteArray(MemoryStream2 stream) {
        return stream.toArray();
    }

    public static byte[] emptyArray() {
        return EMPTY;
    }

    /**
     * Writes value little-endian into buffer at offset.
     */
    public static void writeInt(int value, byte[] buffer, int offset) {
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (value >>> (8 * i));
        }
    }

    /**
     * True when both coordinates differ by no more than tolerance.
     */
    public static boolean approximatelyEqual(Point a, FloatPoint b, double tolerance) {
        return Math.abs(a.x - b.getX()) <= tolerance && Math.abs(a.y - b.getY()) <= tolerance;
    }
}
