/*
 * In-memory byte buffer, built on ByteArrayOutputStream, that is filled from a stream or an array
 * and then read back any number of times. Each openStream or openAutoReleasingStream call copies
 * the current contents into a new ByteArrayInputStream, so readers keep separate positions and
 * don't see later writes. I/O failures are logged and rethrown as unchecked library exceptions.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.exception.BelvoVioException;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.internal.b.a.a.c.e;
import com.belvovio.viewer.logging.InternalLogger;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.utils.io.CloseableUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class ReusableByteStream extends ByteArrayOutputStream {

    public ReusableByteStream() {
    }

    public ReusableByteStream(InputStream inputStream) {
        try {
            // The null check sits inside try, but IllegalArgumentException isn't an IOException,
            // so it escapes the catch unchanged.
            if (inputStream == null) throw new IllegalArgumentException("inputStream");

            // This form doesn't close the input itself; the two-argument form closes it on
            // request.
            e.g(inputStream, this);
        } catch (IOException e) {
            InternalLogger.error(e, "f0a557e9a1e5");
            throw new BelvoVioException(e);
        }
    }

    /**
     * Same as the one-argument form, but it can also close the input afterwards.
     */
    public ReusableByteStream(InputStream inputStream, boolean closeInputStream) {
        try {
            if (inputStream == null) throw new IllegalArgumentException("inputStream");

            e.g(inputStream, this);
        } catch (IOException e) {
            InternalLogger.error(e, "f0a557e9a1e5");
            throw new BelvoVioException(e);
        } finally {
            // Runs on success and failure alike, so a requested close happens even when copying
            // throws.
            if (closeInputStream) {
                CloseableUtils.closeQuietly(new Closeable[]{inputStream});
            }
        }
    }

    public ReusableByteStream(byte[] data) {
        try {
            if (data == null) {
                throw new IllegalArgumentException("data");
            }
            // ByteArrayOutputStream.write(byte[]) declares IOException, hence the catch.
            write(data);
        } catch (IOException ex) {
            InternalLogger.error(ex, "a8ea1449213c");
            throw new BelvoVioException(ex);
        }
    }

    /**
     * The snapshot is taken now. Once a reader reaches the end, release is called on this buffer,
     * not on the returned stream.
     */
    public InputStream openAutoReleasingStream() {
        return new ByteArrayInputStream(super.toByteArray()) {
            @Override
            public synchronized int read() {
                int b = super.read();
                if (b == -1) {
                    release();
                }
                return b;
            }

            @Override
            public synchronized int read(byte[] data, int offset, int count) {
                int readLen = super.read(data, offset, count);
                // A short read also counts as the end, so asking for 8 bytes with 5 left calls
                // release, as does -1 at end of stream.
                if (readLen == -1 || readLen < count) {
                    release();
                }
                return readLen;
            }
        };
    }

    public InputStream openStream() {
        return new ByteArrayInputStream(super.toByteArray());
    }

    /**
     * Closing a ByteArrayOutputStream has no effect, so the contents stay readable and writable
     * after release.
     */
    public void release() {
        CloseableUtils.closeQuietly(this);
    }

    public void copyTo(OutputStream outputStream) {
        try {
            // Writes a full copy of the contents; the target stream is neither flushed nor closed.
            outputStream.write(super.toByteArray());
        } catch (IOException ex) {
            InternalLogger.error(ex, "270b9705b01c");
            throw new BelvoVioException(ex);
        }
    }

    public String asString(Charset charset) {
        // Decodes straight from the internal buffer, without copying, and reads only the count
        // bytes written.
        return new String(this.buf, 0, this.count, charset);
    }

    @Override
    public void close() {
        try {
            // The base close declares IOException; this override turns it into an unchecked
            // exception, so callers need no try.
            super.close();
        } catch (IOException e) {
            ViewerLogger.error(e, "f22223fc8219");
            throw new BelvoVioViewerException(e);
        }
    }
}
