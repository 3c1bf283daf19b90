package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.Stream2;

/**
 * Hands a caller's stream to a loader or writer that closes its stream when done: reads, writes
 * and the position go to the caller's stream, while closing or disposing the wrapper leaves that
 * stream open.
 */
class DisposableStreamWrapper extends Stream2 {
    private final Stream2 stream;

    DisposableStreamWrapper(Stream2 stream) {
        this.stream = stream;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return stream.read(buffer, offset, count);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        stream.write(buffer, offset, count);
    }

    @Override
    public long getLength() {
        return stream.getLength();
    }

    @Override
    public long getPosition() {
        return stream.getPosition();
    }

    @Override
    public void setPosition(long position) {
        stream.setPosition(position);
    }

    @Override
    public boolean canSeek() {
        return stream.canSeek();
    }

    @Override
    public void close() {
    }

    @Override
    public void dispose() {
    }
}
