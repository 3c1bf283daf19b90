package com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO;

import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;

/**
 * A .NET-style {@link Stream} over memory; it hands its work to the project's
 * {@link com.belvovio.viewer.internal.io.stream2.MemoryStream2}. Made empty it grows as it is
 * written; made over an array it is fixed to that array.
 */
public class MemoryStream2 extends Stream {
    private final com.belvovio.viewer.internal.io.stream2.MemoryStream2 memory;

    public MemoryStream2() {
        this(0);
    }

    public MemoryStream2(int capacity) {
        memory = new com.belvovio.viewer.internal.io.stream2.MemoryStream2(capacity);
    }

    public MemoryStream2(byte[] buffer) {
        memory = new com.belvovio.viewer.internal.io.stream2.MemoryStream2(buffer);
    }

    public byte[] toByteArray() {
        return memory.toByteArray();
    }

    public byte[] toArray() {
        return memory.toByteArray();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return memory.read(buffer, offset, count);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        memory.write(buffer, offset, count);
    }

    @Override
    public long getLength() {
        return memory.getLength();
    }

    @Override
    public long getPosition() {
        return memory.getPosition();
    }

    @Override
    public void setPosition(long position) {
        memory.setPosition(position);
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return true;
    }

    @Override
    public void flush() {
    }

    /**
     * Grows the data with zeros; the data cannot be made shorter.
     */
    @Override
    public void setLength(long value) {
        if (value < getLength()) {
            throw new com.belvovio.viewer.internal.c.a.ms.System.NotSupportedException();
        }
        long position = getPosition();
        memory.setPosition(getLength());
        memory.write(new byte[(int) (value - getLength())], 0, (int) (value - getLength()));
        memory.setPosition(position);
    }
}
