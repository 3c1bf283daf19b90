/*
 * Builds little-endian integers from single bytes of the stream, low byte first; the integer reads
 * throw EndOfStreamException2 as soon as a needed byte is missing, while readBytes returns a
 * shorter array instead.
 */
package com.belvovio.viewer.internal.c.a.s.c.streams2;

import com.belvovio.viewer.internal.exceptions.EndOfStreamException2;
import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.util.Arrays;

/**
 * Reads little-endian values at the position of a stream.
 */
public class BinaryReader {
    private final Stream2 stream;

    public BinaryReader(Stream2 stream) {
        this.stream = stream;
    }

    public Stream2 getBaseStream() {
        return stream;
    }

    /**
     * The next byte, 0 to 255.
     */
    public int readByte() {
        int b = stream.readByte();
        // A negative result marks the end of the stream.
        if (b < 0) {
            throw new EndOfStreamException2("Unable to read beyond the end of the stream.");
        }
        return b;
    }

    public short readInt16() {
        // Narrowing keeps all 16 bits, so the bytes FF FF read as -1.
        return (short) readUInt16();
    }

    public int readUInt16() {
        // Java evaluates the left operand first, so the first byte read is the low one: bytes
        // 0x34, 0x12 give 0x1234.
        return readByte() | readByte() << 8;
    }

    public int readInt32() {
        return readUInt16() | readUInt16() << 16;
    }

    public long readUInt32() {
        // The mask undoes sign extension: bytes FF FF FF FF give -1 from readInt32 and 4294967295
        // here.
        return readInt32() & 0xFFFFFFFFL;
    }

    /**
     * Up to count bytes; fewer when the stream ends first.
     */
    public byte[] readBytes(int count) {
        byte[] buffer = new byte[count];
        int read = 0;
        while (read < count) {
            int n = stream.read(buffer, read, count - read);
            // A read of 0 or less stops the loop, and the array is trimmed to the bytes actually
            // read.
            if (n <= 0) {
                return Arrays.copyOf(buffer, read);
            }
            read += n;
        }
        return buffer;
    }
}
