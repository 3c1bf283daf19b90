package com.belvovio.viewer.internal.imaging.awt.vector.graphics.util;

import java.awt.Point;

/**
 * Little-endian reads and writes of 16- and 32-bit values and 16-bit points in a byte array.
 */
public class ByteUtils
{
    protected ByteUtils()
    {
    }

    public static short readShort(byte[] bytes, int offset)
    {
        return (short) ((bytes[offset] & 0xFF) | (bytes[offset + 1] << 8));
    }

    public static int readUnsignedShort(byte[] bytes, int offset)
    {
        return readShort(bytes, offset) & 0xFFFF;
    }

    public static int readInt(byte[] bytes, int offset)
    {
        return (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8
            | (bytes[offset + 2] & 0xFF) << 16 | bytes[offset + 3] << 24;
    }

    /**
     * Reads a point stored as x then y.
     */
    public static Point readShortPoint(byte[] bytes, int offset)
    {
        return new Point(readShort(bytes, offset), readShort(bytes, offset + 2));
    }

    public static void writeShort(byte[] bytes, int offset, short value)
    {
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >> 8);
    }

    public static void writeInt(byte[] bytes, int offset, int value)
    {
        writeShort(bytes, offset, (short) value);
        writeShort(bytes, offset + 2, (short) (value >> 16));
    }

    /**
     * Writes a point as x then y, the order readShortPoint expects.
     */
    public static void writeShortPoint(byte[] bytes, int offset, Point point)
    {
        writeShort(bytes, offset, (short) point.x);
        writeShort(bytes, offset + 2, (short) point.y);
    }

    /**
     * Writes a point as y then x.
     */
    public static void writeReversedShortPoint(byte[] bytes, int offset, Point point)
    {
        writeShort(bytes, offset, (short) point.y);
        writeShort(bytes, offset + 2, (short) point.x);
    }
}
