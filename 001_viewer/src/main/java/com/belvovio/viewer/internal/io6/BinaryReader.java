package com.belvovio.viewer.internal.io6;

import com.belvovio.viewer.internal.exceptions.EndOfStreamException2;
import com.belvovio.viewer.internal.io.stream2.Stream2;

/**
 * Reads little-endian binary values at the current position of a stream.
 */
public class BinaryReader {
    private final Stream2 input;

    public BinaryReader(Stream2 input) {
        this.input = input;
    }

    /**
     * @throws EndOfStreamException2 when fewer than 8 bytes are left.
     */
    public long readInt64() {
        byte[] b = new byte[8];
        int n = 0;
        while (n < 8) {
            int read = input.read(b, n, 8 - n);
            if (read <= 0) {
                throw new EndOfStreamException2("Unable to read beyond the end of the stream.");
            }
            n += read;
        }
        long value = 0;
        for (int i = 7; i >= 0; i--) {
            value = (value << 8) | (b[i] & 0xFF);
        }
        return value;
    }
}
