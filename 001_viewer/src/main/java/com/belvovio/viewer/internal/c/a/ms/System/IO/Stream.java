package com.belvovio.viewer.internal.c.a.ms.System.IO;

import com.belvovio.viewer.internal.c.a.ms.System.NotSupportedException;
import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * .NET-style stream: one type for reading, writing and seeking, told apart by canRead, canWrite
 * and canSeek. As in .NET, read returns 0 at the end of the stream, and no method throws a
 * checked exception (I/O failures come as {@link UncheckedIOException}).
 */
public abstract class Stream extends Stream2 {
    public abstract boolean canRead();

    public abstract boolean canSeek();

    public abstract boolean canWrite();

    public abstract void flush();

    public abstract void setLength(long value);

    /**
     * Releases the stream's resources; disposing is false when called from a finalizer, where only
     * unmanaged resources may be touched.
     */
    protected void dispose(boolean disposing) {
    }

    @Override
    public void dispose() {
        close();
    }

    @Override
    public void close() {
        dispose(true);
    }

    /**
     * Adapts a Java input stream. The result is read-only; it can seek when the input supports
     * mark and reset (e.g. a ByteArrayInputStream or BufferedInputStream), otherwise it can only
     * skip forward.
     */
    public static Stream fromJava(InputStream input) {
        return new JavaInputStream(input);
    }

    private static final class JavaInputStream extends Stream {
        private final InputStream input;
        private final boolean markable;
        private long position;

        JavaInputStream(InputStream input) {
            this.input = input;
            this.markable = input.markSupported();
            if (markable) {
                input.mark(Integer.MAX_VALUE);
            }
        }

        @Override
        public boolean canRead() {
            return true;
        }

        @Override
        public boolean canSeek() {
            return markable;
        }

        @Override
        public boolean canWrite() {
            return false;
        }

        @Override
        public void flush() {
        }

        @Override
        public long getLength() {
            throw new NotSupportedException();
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException();
        }

        @Override
        public long getPosition() {
            return position;
        }

        @Override
        public void setPosition(long value) {
            try {
                if (value < position) {
                    if (!markable) {
                        throw new NotSupportedException();
                    }
                    input.reset();
                    input.mark(Integer.MAX_VALUE);
                    position = 0;
                }
                while (position < value) {
                    long n = input.skip(value - position);
                    if (n <= 0) {
                        if (input.read() < 0) {
                            break;
                        }
                        n = 1;
                    }
                    position += n;
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            try {
                int n = input.read(buffer, offset, count);
                if (n <= 0) {
                    return 0;
                }
                position += n;
                return n;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            throw new NotSupportedException();
        }

        @Override
        protected void dispose(boolean disposing) {
            if (disposing) {
                try {
                    input.close();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }
}
