package com.belvovio.viewer.internal.drawing.records3;

import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.nio.charset.StandardCharsets;
import java.util.BitSet;

/**
 * Reads metafile records from a stream: record headers, little-endian values, points, rectangles,
 * colors and strings. It also keeps the object table: records that create an object take the
 * lowest free index, a delete record frees it again.
 */
public class WmfReader {
    private final BinaryReader reader;
    private final BitSet handles = new BitSet();
    private long lastRecordOffset;

    public WmfReader(Stream2 stream) {
        this.reader = new BinaryReader(stream);
    }

    public long getPosition() {
        return reader.getBaseStream().getPosition();
    }

    /**
     * The position of the header of the record read last.
     */
    public long getLastRecordOffset() {
        return lastRecordOffset;
    }

    /**
     * Reads the size (32 bits, in 16-bit words) and the function number of the next record, and
     * marks the record's start.
     */
    public TimedRecord readRecordHeader() {
        lastRecordOffset = getPosition();
        long size = reader.readUInt32();
        return new TimedRecord(size, reader.readUInt16());
    }

    /**
     * Takes the lowest free object-table index.
     */
    public int allocateHandle() {
        int handle = handles.nextClearBit(0);
        handles.set(handle);
        return handle;
    }

    public void releaseHandle(int handle) {
        handles.clear(handle);
    }

    public byte readByte() {
        return (byte) reader.readByte();
    }

    public byte[] readBytes(int count) {
        return reader.readBytes(count);
    }

    public short readShort() {
        return reader.readInt16();
    }

    public int readUnsignedShort() {
        return reader.readUInt16();
    }

    public int readInt() {
        return reader.readInt32();
    }

    public short[] readShorts(int count) {
        short[] values = new short[count];
        for (int i = 0; i < count; i++) {
            values[i] = readShort();
        }
        return values;
    }

    public int[] readUnsignedShorts(long count) {
        int[] values = new int[(int) count];
        for (int i = 0; i < values.length; i++) {
            values[i] = readUnsignedShort();
        }
        return values;
    }

    public int[] readInts(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = readInt();
        }
        return values;
    }

    /**
     * A point stored y first, as the single points of records are.
     */
    public Point2 readPoint() {
        short y = readShort();
        return new Point2(readShort(), y);
    }

    /**
     * A point of two unsigned 16-bit values, x first.
     */
    public Point2 readPointUnsigned() {
        int x = readUnsignedShort();
        return new Point2(x, readUnsignedShort());
    }

    /**
     * Points stored x first, as the point arrays of records are.
     */
    public Point2[] readPoints(int count) {
        Point2[] points = new Point2[count];
        for (int i = 0; i < count; i++) {
            short x = readShort();
            points[i] = new Point2(x, readShort());
        }
        return points;
    }

    /**
     * A rectangle stored as left, top, right, bottom.
     */
    public Rectangle2 readRect() {
        short left = readShort();
        short top = readShort();
        short right = readShort();
        short bottom = readShort();
        return new Rectangle2(left, top, right - left, bottom - top);
    }

    /**
     * A rectangle stored as bottom, right, top, left.
     */
    public Rectangle2 readRectReversed() {
        short bottom = readShort();
        short right = readShort();
        short top = readShort();
        short left = readShort();
        return new Rectangle2(left, top, right - left, bottom - top);
    }

    /**
     * A color stored as red, green, blue and a reserved byte; returns 0xRRGGBB.
     */
    public int readRgbColor() {
        return readColor(new byte[1]);
    }

    /**
     * A color stored as red, green, blue and one more byte, which goes to last[0]; returns
     * 0xRRGGBB.
     */
    public int readColor(byte[] last) {
        int red = reader.readByte();
        int green = reader.readByte();
        int blue = reader.readByte();
        last[0] = readByte();
        return red << 16 | green << 8 | blue;
    }

    /**
     * Reads count one-byte characters and, when count is odd, the byte that pads them to 16 bits;
     * paddingSize[0] receives the number of padding bytes read.
     */
    public String readAnsiString(int count, byte[] paddingSize) {
        String text = new String(readBytes(count), StandardCharsets.ISO_8859_1);
        paddingSize[0] = (byte) (count & 1);
        if (paddingSize[0] != 0) {
            readByte();
        }
        return text;
    }

    /**
     * Reads a zero-terminated string of one-byte characters within the next maxBytes bytes. It
     * takes the characters and, when their count is odd, the byte after them, so the reader stays
     * on a 16-bit boundary.
     */
    public String readUnicodeString(int maxBytes) {
        Stream2 stream = reader.getBaseStream();
        long start = stream.getPosition();
        byte[] bytes = readBytes(Math.max(0, maxBytes));
        int length = 0;
        while (length < bytes.length && bytes[length] != 0) {
            length++;
        }
        stream.setPosition(start + Math.min(bytes.length, length + (length & 1)));
        return new String(bytes, 0, length, StandardCharsets.ISO_8859_1);
    }
}
