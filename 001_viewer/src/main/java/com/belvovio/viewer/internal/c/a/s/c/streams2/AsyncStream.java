package com.belvovio.viewer.internal.c.a.s.c.streams2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * A byte stream that can be read, written, or both, over Java streams.
 */
public class AsyncStream {
    private final InputStream in;
    private final OutputStream out;

    public AsyncStream(InputStream in) {
        this(in, null);
    }

    public AsyncStream(OutputStream out) {
        this(null, out);
    }

    public AsyncStream(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    public boolean canRead() {
        return in != null;
    }

    public boolean canWrite() {
        return out != null;
    }

    public InputStream getInputStream() {
        return in;
    }

    public OutputStream getOutputStream() {
        return out;
    }

    /**
     * Reads up to count bytes; returns the number read, 0 at the end of the stream.
     */
    public int read(byte[] buffer, int offset, int count) {
        try {
            int n = in.read(buffer, offset, count);
            return Math.max(n, 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void write(byte[] buffer, int offset, int count) {
        try {
            out.write(buffer, offset, count);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void close() {
        try {
            if (in != null)
                in.close();
            if (out != null)
                out.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
