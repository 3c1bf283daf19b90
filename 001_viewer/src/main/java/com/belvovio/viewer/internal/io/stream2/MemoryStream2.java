package com.belvovio.viewer.internal.io.stream2;

import java.util.Arrays;

/**
 * A stream over a byte array. Made with a capacity it grows as it is written; made over a given
 * array it is fixed to that array (or the given part of it). Writing past the end after a seek
 * fills the gap with zeros. The first commit also calls this stream io6.MemoryStream2 and
 * ByteArrayStream.
 */
public class MemoryStream2 extends Stream2 {
    private byte[] buffer;
    private final int origin;
    private final boolean expandable;
    private int length;
    private int position;

    public MemoryStream2() {
        this(0);
    }

    public MemoryStream2(int capacity) {
        this.buffer = new byte[capacity];
        this.origin = 0;
        this.expandable = true;
    }

    public MemoryStream2(byte[] buffer) {
        this(buffer, 0, buffer.length);
    }

    public MemoryStream2(byte[] buffer, int index, int count) {
        this.buffer = buffer;
        this.origin = index;
        this.position = index;
        this.length = index + count;
        this.expandable = false;
    }

    /**
     * The backing array: it may be longer than the data, and a fixed stream's data starts at the
     * index it was made with.
     */
    public byte[] getBuffer() {
        return buffer;
    }

    public byte[] toByteArray() {
        return Arrays.copyOfRange(buffer, origin, length);
    }

    /**
     * The data, whatever the position (as toByteArray).
     */
    public byte[] toArray() {
        return toByteArray();
    }

    @Override
    public int read(byte[] target, int offset, int count) {
        int n = Math.max(0, Math.min(count, length - position));
        System.arraycopy(buffer, position, target, offset, n);
        position += n;
        return n;
    }

    @Override
    public void write(byte[] source, int offset, int count) {
        int end = position + count;
        if (!expandable && end > length) {
            throw new UnsupportedOperationException("Memory stream is not expandable.");
        }
        if (end > buffer.length) {
            buffer = Arrays.copyOf(buffer, Math.max(end, buffer.length * 2));
        }
        if (position > length) {
            Arrays.fill(buffer, length, position, (byte) 0);
        }
        System.arraycopy(source, offset, buffer, position, count);
        position = end;
        length = Math.max(length, end);
    }

    @Override
    public long getLength() {
        return length - origin;
    }

    @Override
    public long getPosition() {
        return position - origin;
    }

    @Override
    public void setPosition(long position) {
        this.position = (int) (origin + position);
    }
}
