/*
 * Wraps a RandomAccessFile opened read-write as a Stream2 and turns every IOException into
 * UncheckedIOException. Reads and writes share the one file pointer that getPosition and
 * setPosition expose.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.profiles;

import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

/**
 * A stream over a file. Mode 2 creates the file, emptying one that exists; other modes open it
 * as it is.
 */
public class FileStream2 extends Stream2 {
    /**
     * The only mode value with an effect: the file is cut to zero length.
     */
    public static final int CREATE = 2;

    private final RandomAccessFile file;

    public FileStream2(String path, int mode) {
        try {
            // "rw" creates the file when it is missing, in any mode.
            file = new RandomAccessFile(path, "rw");
            if (mode == CREATE) {
                file.setLength(0);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        try {
            // RandomAccessFile gives -1 at end of file; it is turned into 0 here, so readers loop
            // while the count is above 0.
            return Math.max(file.read(buffer, offset, count), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        try {
            file.write(buffer, offset, count);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public long getLength() {
        try {
            return file.length();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public long getPosition() {
        try {
            return file.getFilePointer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void setPosition(long position) {
        try {
            // Seeking past the end does not grow the file; only a later write does.
            file.seek(position);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void dispose() {
        try {
            // Closes the file, after which every other method fails.
            file.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
