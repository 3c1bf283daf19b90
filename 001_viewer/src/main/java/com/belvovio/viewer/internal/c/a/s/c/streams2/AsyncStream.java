/*
 * Adapts either a pair of Java streams or another Stream2, chosen at construction, to the Stream2
 * operations. With a base stream, reading, writing, length, position and seeking all go to it.
 * Otherwise reads and writes go to the Java streams and a local counter tracks the position, while
 * length and seeking throw. Each constructor fills only one side, so the two modes never mix.
 * close shuts whichever streams were given.
 */
package com.belvovio.viewer.internal.c.a.s.c.streams2;

import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * A byte stream that can be read, written, or both, over Java streams, or over a seekable stream
 * whose position, length and seeking it hands on. Over Java streams the position counts the bytes
 * passed, and the stream cannot seek.
 */
public class AsyncStream extends Stream2 {
    private final InputStream in;
    private final OutputStream out;
    private final Stream2 base;
    /**
     * Counts the bytes passed in Java-stream mode only; it starts at 0 and is never reset.
     */
    private long position;

    public AsyncStream(InputStream in) {
        this(in, null);
    }

    public AsyncStream(OutputStream out) {
        this(null, out);
    }

    public AsyncStream(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
        this.base = null;
    }

    public AsyncStream(Stream2 base) {
        this.in = null;
        this.out = null;
        this.base = base;
    }

    /**
     * In Java-stream mode read uses in directly, so callers should check this before reading.
     */
    public boolean canRead() {
        return in != null || base != null;
    }

    public boolean canWrite() {
        return out != null || base != null;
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
    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (base != null)
            return base.read(buffer, offset, count);
        try {
            // InputStream.read returns -1 at the end; clamping it to 0 keeps the position from
            // moving back and gives callers 0 for the end, so -1 becomes 0 and the position stays
            // where it was.
            int n = Math.max(in.read(buffer, offset, count), 0);
            position += n;
            return n;
        } catch (IOException e) {
            // Wrapped unchecked, so callers of read need not handle a checked exception.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (base != null) {
            base.write(buffer, offset, count);
            return;
        }
        try {
            out.write(buffer, offset, count);
            // Added only after write returns, so a failed write leaves the position unchanged.
            position += count;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public long getLength() {
        // Java streams give no length, so this throws rather than returning a value.
        if (base == null)
            throw new UnsupportedOperationException("The stream does not support seeking.");
        return base.getLength();
    }

    @Override
    public long getPosition() {
        // Reads and writes add to the same counter, so reading 10 bytes and then writing 5 gives
        // 15.
        return base != null ? base.getPosition() : position;
    }

    @Override
    public void setPosition(long position) {
        if (base == null)
            throw new UnsupportedOperationException("The stream does not support seeking.");
        base.setPosition(position);
    }

    @Override
    public void close() {
        // Closes the base, then in, then out, each only if it was given.
        try {
            if (base != null)
                base.close();
            if (in != null)
                in.close();
            if (out != null)
                out.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
