package com.belvovio.viewer.internal.drawing.records3;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.nio.charset.StandardCharsets;

/**
 * Writes the parameters of metafile records in the layouts {@link WmfReader} reads.
 */
public class RecordWriter extends com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter {
    public RecordWriter(Stream2 stream) {
        super(stream);
    }

    public void writeByte(int value) {
        getStream().writeByte(value);
    }

    public void writeShort(int value) {
        writeUInt16(value);
    }

    public void writeUnsignedShort(int value) {
        writeUInt16(value);
    }

    public void writeInt(int value) {
        writeInt32(value);
    }

    public void writeShorts(short[] values) {
        for (short value : values) {
            writeUInt16(value);
        }
    }

    public void writeInts(int[] values) {
        for (int value : values) {
            writeInt32(value);
        }
    }

    /**
     * Writes a 0xRRGGBB color as red, green, blue and a zero reserved byte.
     */
    public void writeInt24(int color) {
        writeInt24WithByte(color, (byte) 0);
    }

    /**
     * Writes a 0xRRGGBB color as red, green, blue and then the given byte.
     */
    public void writeInt24WithByte(int color, byte last) {
        getStream().write(new byte[] {(byte) (color >> 16), (byte) (color >> 8), (byte) color, last}, 0, 4);
    }

    /**
     * Writes x, then y.
     */
    public void writePoint(Point2 point) {
        writeUInt16(point.getX());
        writeUInt16(point.getY());
    }

    /**
     * Writes y, then x.
     */
    public void writePointReversed(Point2 point) {
        writeUInt16(point.getY());
        writeUInt16(point.getX());
    }

    public void writePoints(Point2[] points) {
        for (Point2 point : points) {
            writePoint(point);
        }
    }

    /**
     * Writes left, top, right, bottom.
     */
    public void writeRectangle(Rectangle2 rectangle) {
        writeUInt16(rectangle.getX());
        writeUInt16(rectangle.getY());
        writeUInt16(rectangle.getRight());
        writeUInt16(rectangle.getBottom());
    }

    /**
     * Writes bottom, right, top, left.
     */
    public void writeRectangleReversed(Rectangle2 rectangle) {
        writeUInt16(rectangle.getBottom());
        writeUInt16(rectangle.getRight());
        writeUInt16(rectangle.getY());
        writeUInt16(rectangle.getX());
    }

    /**
     * Writes one byte per character and a zero byte when needed to end on a 16-bit boundary.
     */
    public void writeString(String text) {
        writePaddedString(text, (byte) (text.length() & 1));
    }

    /**
     * Writes one byte per character, then padding zero bytes.
     */
    public void writePaddedString(String text, byte padding) {
        writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
        writeBytes(new byte[padding]);
    }
}
