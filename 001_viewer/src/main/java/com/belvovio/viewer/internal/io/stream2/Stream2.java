package com.belvovio.viewer.internal.io.stream2;

import com.belvovio.viewer.internal.sync.Disposable;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A seekable byte stream. Seek origins: 0 from the start, 1 from the current position, 2 from the
 * end. The first commit also calls this stream io6.ByteStream.
 */
public abstract class Stream2 implements Disposable, Closeable {
    public static final int SEEK_BEGIN = 0;
    public static final int SEEK_CURRENT = 1;
    public static final int SEEK_END = 2;

    /**
     * Reads up to count bytes into buffer at offset and returns how many were read, 0 at the end.
     */
    public abstract int read(byte[] buffer, int offset, int count);

    public abstract void write(byte[] buffer, int offset, int count);

    public abstract long getLength();

    public abstract long getPosition();

    public abstract void setPosition(long position);

    /**
     * Returns the next byte (0 to 255), or -1 at the end of the stream.
     */
    public int readByte() {
        byte[] one = new byte[1];
        return read(one, 0, 1) == 1 ? one[0] & 0xff : -1;
    }

    public void writeByte(int value) {
        write(new byte[] {(byte) value}, 0, 1);
    }

    /**
     * Whether the position can be set; streams that cannot seek override this.
     */
    public boolean canSeek() {
        return true;
    }

    public long length() {
        return getLength();
    }

    /**
     * Moves to a position from the start.
     */
    public long seek(long offset) {
        return seek(offset, SEEK_BEGIN);
    }

    public long seek(long offset, int origin) {
        long base = origin == SEEK_BEGIN ? 0 : origin == SEEK_CURRENT ? getPosition() : getLength();
        setPosition(base + offset);
        return getPosition();
    }

    /**
     * An OutputStream that writes into this stream at its position; closing it closes this stream.
     */
    public OutputStream toOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                writeByte(b);
            }

            @Override
            public void write(byte[] buffer, int offset, int count) {
                Stream2.this.write(buffer, offset, count);
            }

            @Override
            public void close() {
                Stream2.this.close();
            }
        };
    }

    /**
     * An InputStream that reads this stream from its position; -1 at the end.
     */
    public InputStream toInputStream() {
        return new InputStream() {
            @Override
            public int read() {
                return readByte();
            }

            @Override
            public int read(byte[] buffer, int offset, int count) {
                int n = Stream2.this.read(buffer, offset, count);
                return n > 0 ? n : count == 0 ? 0 : -1;
            }
        };
    }

    @Override
    public void close() {
        dispose();
    }

    @Override
    public void dispose() {
    }
}
