package com.belvovio.viewer.utils.io.wrappers;

import com.belvovio.viewer.exception.BelvoVioException;
import com.belvovio.viewer.internal.b.a.a.c.e;
import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;
import com.belvovio.viewer.internal.c.a.ms.System.NotSupportedException;
import com.belvovio.viewer.logging.InternalLogger;

import java.io.Closeable;
import java.io.IOException;

/**
 * Forwards position, length, seeking, flushing and reading to innerStream, but always refuses
 * writes. Closing or disposing this wrapper closes and disposes the inner stream, so the wrapper
 * owns it.
 */
public abstract class WrappedStream extends Stream implements Closeable {

    protected Stream innerStream;

    /**
     * The stream is not null-checked, so a null stream fails on the first delegated call.
     */
    WrappedStream(final Stream stream) {
        this.innerStream = stream;
    }

    public final byte[] toByteArray() {
        // Rewinds first so the bytes start at offset 0, not the current read position. The earlier
        // position is not restored.
        innerStream.setPosition(0);

        try {
            return e.aO(innerStream.toInputStream());
        } catch (IOException e) {
            // The checked IOException is logged and rethrown unchecked, so callers need no throws
            // clause.
            InternalLogger.error(e, "cc8fdb2414ab");
            throw new BelvoVioException(e);
        }
    }

    /**
     * Clears all buffers for this stream and causes any buffered data to be
     * written to the underlying device.
     */
    @Override
    public void flush() {
        this.innerStream.flush();
    }

    /**
     * Sets the position within the current stream.
     *
     * @param offset A byte offset;
     *               relative to the origin parameter.
     * @param origin A point of reference to use for obtaining
     *               the new position.
     * @return The new position within the current stream.
     */
    @Override
    public long seek(final long offset, final int origin) {
        return this.innerStream.seek(offset, origin);
    }

    /**
     * When overridden in a derived class,
     * gets a value indicating whether the current
     * stream supports seeking.
     *
     * @return true if the inner stream supports seeking,
     * otherwise false.
     */
    @Override
    public boolean canSeek() {
        return this.innerStream.canSeek();
    }

    /**
     * When overridden in a derived class, gets the length
     * in bytes of the inner stream.
     *
     * @return A long value representing the length of the stream
     * in bytes.
     */
    @Override
    public long getLength() {
        return this.innerStream.getLength();
    }

    /**
     * Sets the length of the current stream.
     *
     * @param value The desired length of the current stream in bytes.
     */
    @Override
    public void setLength(long value) {
        // Length changes reach the inner stream even though write is refused here.
        this.innerStream.setLength(value);
    }

    /**
     * Gets the position within the current stream.
     *
     * @return The current position within the stream.
     */
    @Override
    public long getPosition() {
        return this.innerStream.getPosition();
    }

    /**
     * Sets the current position of this stream to the given value.
     *
     * @param value The point relative to origin from where to begin seeking.
     */
    @Override
    public void setPosition(final long value) {
        this.innerStream.setPosition(value);
    }

    /**
     * Reads a sequence of bytes from the current stream
     * and advances the position within the stream by the
     * number of bytes read.
     *
     * @param buffer An array of bytes. When this
     *               method returns, the buffer contains
     *               the specified byte array with
     *               the values between offset
     *               and offset + count - 1 replaced
     *               by the bytes read from the current source.
     * @param offset The zero-based byte offset in buffer
     *               at which to begin storing the data read
     *               from the current stream.
     * @param count  The maximum number of bytes to be read
     *               from the current stream.
     * @return The total number of bytes read into the buffer.
     */
    @Override
    public int read(final byte[] buffer, final int offset, final int count) {
        return this.innerStream.read(buffer, offset, count);
    }

    /**
     * Writing is not supported by this stream.
     *
     * @param bytes  An array of bytes.
     * @param offset The zero-based byte offset in buffer.
     * @param count  The number of bytes.
     * @throws NotSupportedException always.
     */
    @Override
    public void write(final byte[] bytes, final int offset, final int count) {
        throw new NotSupportedException();
    }

    /**
     * Releases the unmanaged resources used by the Stream
     * and optionally releases the managed resources.
     *
     * @param disposing true to release both managed and unmanaged resources;
     *                  false to release only unmanaged resources.
     */
    @Override
    protected void dispose(final boolean disposing) {
        // With disposing false the inner stream is left untouched.
        if (!disposing) {
            return;
        }

        this.innerStream.close();
        this.innerStream.dispose();
    }

    @Override
    public void close() {
        // innerStream is never cleared, so every later close call reaches the inner stream again.
        super.close();
        this.dispose(true);
    }
}
