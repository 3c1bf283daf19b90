package com.belvovio.viewer.internal.io.stream2;

/**
 * A seekable byte stream in the style of the .NET Stream class.
 */
public abstract class Stream2 {
    /**
     * Reads up to count bytes into buffer at offset; returns the number read, 0 at the end.
     */
    public abstract int read(byte[] buffer, int offset, int count);

    public abstract void write(byte[] buffer, int offset, int count);

    public abstract long getPosition();

    public abstract void setPosition(long value);

    public abstract long getLength();

    /**
     * Moves the position by offset from the start (origin 0), the current position (1) or the end
     * (2), and returns the new position.
     */
    public long seek(long offset, int origin) {
        long base = origin == 0 ? 0 : origin == 1 ? getPosition() : getLength();
        setPosition(base + offset);
        return getPosition();
    }

    /**
     * The next byte as 0–255, or -1 at the end.
     */
    public int readByte() {
        byte[] one = new byte[1];
        return read(one, 0, 1) == 1 ? one[0] & 0xFF : -1;
    }

    public void flush() {
    }

    public void dispose() {
    }
}
