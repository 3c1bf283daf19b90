package com.belvovio.viewer.internal.c.a.i.internal.binary;

import com.belvovio.viewer.internal.exceptions.EndOfStreamException2;
import com.belvovio.viewer.internal.io.stream2.Stream2;

/**
 * Reads big-endian values from a stream.
 */
public class BinaryReader {
    private final Stream2 stream;

    public BinaryReader(Stream2 stream) {
        this.stream = stream;
    }

    /**
     * Two bytes, high byte first, as an unsigned value 0–65535.
     */
    public int readSwappedInt() {
        return (readByte() << 8) | readByte();
    }

    /**
     * Four bytes, high byte first, sign-extended.
     */
    public long readLong() {
        return (readSwappedInt() << 16) | readSwappedInt();
    }

    public byte[] readAnsiChars(int count) {
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = (byte) readByte();
        }
        return bytes;
    }

    private int readByte() {
        int b = stream.readByte();
        if (b < 0) {
            throw new EndOfStreamException2("Unable to read beyond the end of the stream.");
        }
        return b;
    }

    public Stream2 getStream() {
        return stream;
    }

    /**
     * Two bytes, high byte first, sign-extended.
     */
    public short readInt16() {
        return (short) readSwappedInt();
    }

    /**
     * Same as {@link #readSwappedInt()}.
     */
    public int readUInt16() {
        return readSwappedInt();
    }

    /**
     * Four bytes, high byte first, as an unsigned value.
     */
    public long readUInt32() {
        return readLong() & 0xffffffffL;
    }
}
