package com.belvovio.viewer.internal.binarywriter;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.nio.charset.StandardCharsets;

/**
 * Writes the little-endian fields of WMF record bodies, each in the layout the matching
 * WmfBinaryReader method reads. A single int or short goes out as a 16-bit word (the records hold
 * unsigned words in ints); writeInt and int arrays write 32-bit values.
 */
public class RecordWriter extends com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter {

    public RecordWriter(Stream2 stream) {
        super(stream);
    }

    public void writeShort(int value) {
        writeUInt16(value);
    }

    public void writeUnsignedShort(int value) {
        writeUInt16(value);
    }

    public void writeInt16(int value) {
        writeUInt16(value);
    }

    public void writeInt(int value) {
        writeInt32(value);
    }

    public void writeFloat(float value) {
        writeInt32(Float.floatToIntBits(value));
    }

    public void write(short value) {
        writeUInt16(value);
    }

    public void write(int value) {
        writeUInt16(value);
    }

    public void write(short[] values) {
        writeShorts(values);
    }

    public void write(int[] values) {
        for (int value : values) {
            writeInt32(value);
        }
    }

    /**
     * y, then x.
     */
    public void write(Point2 point) {
        writePointYX(point);
    }

    /**
     * Each point as x, then y.
     */
    public void write(Point2[] points) {
        writePoints(points);
    }

    /**
     * left, top, right, bottom.
     */
    public void write(Rectangle2 rect) {
        writeShorts(new short[]{(short) rect.getX(), (short) rect.getY(), (short) rect.getRight(), (short) rect.getBottom()});
    }

    public void writeShorts(short[] values) {
        for (short value : values) {
            writeUInt16(value);
        }
    }

    public void writePointYX(Point2 point) {
        writeUInt16(point.getY());
        writeUInt16(point.getX());
    }

    public void writePointYx(Point2 point) {
        writePointYX(point);
    }

    public void writePoints(Point2[] points) {
        for (Point2 point : points) {
            writeUInt16(point.getX());
            writeUInt16(point.getY());
        }
    }

    /**
     * bottom, right, top, left.
     */
    public void writeRectReversed(Rectangle2 rect) {
        writeShorts(new short[]{(short) rect.getBottom(), (short) rect.getRight(), (short) rect.getY(), (short) rect.getX()});
    }

    public void writeRgbColor(int color) {
        writeInt32(color);
    }

    /**
     * The red, green and blue bytes, then a zero byte.
     */
    public void writeColor(int color) {
        writeInt32(color & 0xFFFFFF);
    }

    public void writeColor(int color, byte flag) {
        writeInt32(color & 0xFFFFFF | (flag & 0xFF) << 24);
    }

    /**
     * One byte per character, then the pad byte when the length is odd.
     */
    public void writePaddedString(String text, byte pad) {
        writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
        if (text.length() % 2 != 0) {
            writeBytes(new byte[]{pad});
        }
    }

    /**
     * As writePaddedString with a zero pad byte.
     */
    public void writeUnicodeString(String text) {
        writePaddedString(text, (byte) 0);
    }
}
