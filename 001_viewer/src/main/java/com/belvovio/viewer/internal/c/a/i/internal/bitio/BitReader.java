package com.belvovio.viewer.internal.c.a.i.internal.bitio;

import com.belvovio.viewer.internal.exceptions.EndOfStreamException2;
import com.belvovio.viewer.internal.io.stream2.Stream2;

/**
 * Reads bits LSB-first: the low bit of each byte comes first, and a value of n bits is put
 * together low bit first. Bytes are taken from the stream only as they are needed.
 */
public class BitReader {
    private final Stream2 stream;
    private long bits;
    private int bitCount;

    public BitReader(Stream2 stream) {
        this.stream = stream;
    }

    /**
     * Reads count (0 to 32) bits.
     */
    public int readBits(int count) {
        while (bitCount < count) {
            int next = stream.readByte();
            if (next < 0) {
                throw new EndOfStreamException2("Can't read past the end of the bit stream.");
            }
            bits |= (long) next << bitCount;
            bitCount += 8;
        }
        int value = (int) (bits & ((1L << count) - 1));
        bits >>>= count;
        bitCount -= count;
        return value;
    }

    public boolean readBit() {
        return readBits(1) == 1;
    }

    public byte[] readBytes(int count) {
        byte[] result = new byte[count];
        for (int i = 0; i < count; i++) {
            result[i] = (byte) readBits(8);
        }
        return result;
    }

    public boolean[] readBitList(int count) {
        boolean[] result = new boolean[count];
        for (int i = 0; i < count; i++) {
            result[i] = readBit();
        }
        return result;
    }
}
