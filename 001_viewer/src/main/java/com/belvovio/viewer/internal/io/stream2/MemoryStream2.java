package com.belvovio.viewer.internal.io.stream2;

import java.util.Arrays;

/**
 * A growable stream held in a byte array.
 */
public class MemoryStream2 extends Stream2 {
    private byte[] buffer;
    private int length;
    private int position;

    public MemoryStream2() {
        this(new byte[0]);
        length = 0;
    }

    /**
     * A stream over a copy of the given bytes, positioned at 0.
     */
    public MemoryStream2(byte[] data) {
        buffer = data.clone();
        length = data.length;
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
        if (end > buffer.length) {
            buffer = Arrays.copyOf(buffer, Math.max(end, buffer.length * 2));
        }
        System.arraycopy(source, offset, buffer, position, count);
        position = end;
        length = Math.max(length, end);
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {
        position = (int) value;
    }

    @Override
    public long getLength() {
        return length;
    }

    /**
     * The whole content, whatever the position.
     */
    public byte[] toArray() {
        return Arrays.copyOf(buffer, length);
    }
}
