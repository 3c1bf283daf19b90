package com.belvovio.viewer.internal.binarywriter;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.nio.charset.StandardCharsets;

/**
 * Reads the little-endian fields of WMF record bodies. The base is the stream position where the
 * current record (its 6-byte header) starts; handlers measure what is left of a record from it.
 */
public class WmfBinaryReader extends BinaryReader {
    private long base;

    public WmfBinaryReader(Stream2 stream) {
        super(stream);
    }

    public long getBase() {
        return base;
    }

    public void setBase(long base) {
        this.base = base;
    }

    public long getPosition() {
        return getBaseStream().getPosition();
    }

    public short readShort() {
        return readInt16();
    }

    public int readUnsignedShort() {
        return readUInt16();
    }

    public int readInt() {
        return readInt32();
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt32());
    }

    /**
     * A point stored as y, then x.
     */
    public Point2 readPointYX() {
        short y = readInt16();
        return point(readInt16(), y);
    }

    /**
     * count points, each stored as x, then y.
     */
    public Point2[] readPointArray(int count) {
        Point2[] points = new Point2[count];
        for (int i = 0; i < count; i++) {
            short x = readInt16();
            points[i] = point(x, readInt16());
        }
        return points;
    }

    /**
     * A rectangle stored as bottom, right, top, left.
     */
    public Rectangle2 readRectangleSwapped() {
        short bottom = readInt16();
        short right = readInt16();
        short top = readInt16();
        short left = readInt16();
        return new Rectangle2(left, top, right - left, bottom - top);
    }

    /**
     * A rectangle stored as left, top, right, bottom.
     */
    public Rectangle2 readRectangle() {
        short left = readInt16();
        short top = readInt16();
        short right = readInt16();
        short bottom = readInt16();
        return new Rectangle2(left, top, right - left, bottom - top);
    }

    /**
     * count unsigned 16-bit values.
     */
    public int[] readIntArray(long count) {
        int[] values = new int[(int) count];
        for (int i = 0; i < values.length; i++) {
            values[i] = readUInt16();
        }
        return values;
    }

    /**
     * count signed 32-bit values.
     */
    public int[] readInts(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = readInt32();
        }
        return values;
    }

    public short[] readShorts(int count) {
        short[] values = new short[count];
        for (int i = 0; i < count; i++) {
            values[i] = readInt16();
        }
        return values;
    }

    /**
     * A 32-bit color as stored (red in the low byte).
     */
    public int readRgbColor() {
        return readInt32();
    }

    /**
     * The red, green and blue bytes of a color; its fourth byte is skipped.
     */
    public int readColor() {
        return readInt32() & 0xFFFFFF;
    }

    /**
     * The red, green and blue bytes of a color; its fourth byte goes to flag[0].
     */
    public int readColor(byte[] flag) {
        int value = readInt32();
        flag[0] = (byte) (value >>> 24);
        return value & 0xFFFFFF;
    }

    /**
     * count single-byte characters; when count is odd the pad byte that follows goes to pad[0].
     */
    public String readFixedString(int count, byte[] pad) {
        String text = new String(readBytes(count), StandardCharsets.ISO_8859_1);
        if (count % 2 != 0) {
            pad[0] = (byte) readByte();
        }
        return text;
    }

    private static Point2 point(int x, int y) {
        Point2 point = new Point2();
        point.setX(x);
        point.setY(y);
        return point;
    }
}
