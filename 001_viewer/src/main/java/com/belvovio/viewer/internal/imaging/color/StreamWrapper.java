package com.belvovio.viewer.internal.imaging.color;

import com.belvovio.viewer.internal.io.stream2.Stream2;

/**
 * Reads whole runs of bytes from a stream and can step back over bytes read too far. When it owns
 * the stream, closing the wrapper closes the stream.
 */
public class StreamWrapper {
    private final Stream2 stream;
    private final boolean ownsStream;

    public StreamWrapper(Stream2 stream, boolean ownsStream) {
        this.stream = stream;
        this.ownsStream = ownsStream;
    }

    /**
     * Reads until count bytes have come or the stream ends; returns how many came.
     */
    public int readInto(byte[] buffer, int offset, int count) {
        int total = 0;
        while (total < count) {
            int n = stream.read(buffer, offset + total, count - total);
            if (n <= 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    public void unread(int count) {
        stream.seek(-count, Stream2.SEEK_CURRENT);
    }

    public void close() {
        if (ownsStream) {
            stream.close();
        }
    }
}
