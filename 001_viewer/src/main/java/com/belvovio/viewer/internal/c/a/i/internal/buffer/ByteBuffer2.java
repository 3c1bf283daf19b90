package com.belvovio.viewer.internal.c.a.i.internal.buffer;

import java.nio.ByteBuffer;

/**
 * A fixed-size block of bytes, held in a java.nio.ByteBuffer.
 */
public class ByteBuffer2 {
    private final ByteBuffer buffer;

    public ByteBuffer2(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public byte getByte(long offset) {
        return buffer.get((int) offset);
    }

    public void setByte(long offset, byte value) {
        buffer.put((int) offset, value);
    }

    /**
     * The backing array, or null when the bytes are not held in one.
     */
    public byte[] array() {
        return buffer.hasArray() ? buffer.array() : null;
    }
}
