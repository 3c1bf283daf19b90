package com.belvovio.viewer.internal.c.a.pd.internal.drawing3;

import com.belvovio.viewer.internal.io.stream2.Stream2;

/**
 * A view of another stream that starts at the position the other stream had when the view was
 * made. Closing the view leaves the other stream open.
 */
public class OffsetStream extends Stream2 {
    private final Stream2 inner;
    private final long offset;

    public OffsetStream(Stream2 inner) {
        this.inner = inner;
        this.offset = inner.getPosition();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return inner.read(buffer, offset, count);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        inner.write(buffer, offset, count);
    }

    @Override
    public long getLength() {
        return inner.getLength() - offset;
    }

    @Override
    public long getPosition() {
        return inner.getPosition() - offset;
    }

    @Override
    public void setPosition(long position) {
        inner.setPosition(position + offset);
    }

    @Override
    public void close() {
    }
}
