package com.belvovio.viewer.utils.io.wrappers;

import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;

import java.io.InputStream;

/**
 * This class used like wrapper for {@link InputStream} object.
 */
public class InputStreamWrapper extends WrappedStream {

    /**
     * Initializes a new instance of the <see cref="InputStreamWrapper"/> class.
     *
     * @param stream the source stream
     */
    public InputStreamWrapper(final InputStream stream) {
        // Adapts a plain Java InputStream to the internal Stream type before wrapping it.
        this(Stream.fromJava(stream));
    }

    /**
     * Initializes a new instance of the <see cref="InputStreamWrapper"/> class.
     *
     * @param stream the source stream
     */
    public InputStreamWrapper(final Stream stream) {
        super(stream);
    }

    /**
     * Reads bytes from the inner stream.
     *
     * @param buffer A buffer for reading data from the stream.
     * @param offset The offset within the buffer at which to start reading.
     * @param count  The number of bytes to read from the stream into the buffer.
     * @return The number of bytes that were read from the stream.
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        return this.innerStream.read(buffer, offset, count);
    }

    /**
     * Always reports readable and never writable. Writes go to the inherited write, which always
     * throws. Seeking support comes from the inner stream.
     */
    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return false;
    }
}
