/*
 * Copies an input stream into a temporary file with the "gv_tfu_" prefix and offers reading,
 * length, a short hex id and random access over it. close deletes the file. Every factory goes
 * through create; if the copy fails, the partial file is deleted and an exception is thrown. After
 * close the path is null, so the other methods then throw NullPointerException.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.common.tempfiles.TemporaryFileManagerFactory;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;
import com.belvovio.viewer.internal.b.a.a.c.e;
import com.belvovio.viewer.logging.InternalLogger;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;

public class TempFile implements Closeable {

    /**
     * Set once by the constructor and cleared by close after a delete attempt.
     */
    private Path file;
    private String suffix;

    private TempFile(InputStream inputStream, String suffix, boolean closeInputStream) {
        if (inputStream == null) {
            throw new IllegalArgumentException("inputStream must not be null");
        }
        try {
            // The file is created before copying starts, so the catch block's close can remove it
            // if the copy fails.
            file = createTempFile(suffix);
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            try {
                // try-with-resources closes the output even on failure, flushing buffered bytes;
                // the input is closed only when the caller asks.
                try (OutputStream os = new BufferedOutputStream(Files.newOutputStream(file))) {
                    e.g(bis, os);
                }
            } finally {
                if (closeInputStream) {
                    // Closing the buffered wrapper also closes the caller's stream underneath.
                    bis.close();
                }
            }
        } catch (IOException e) {
            InternalLogger.error(e, "867c9f8d0175 - {}", e.getMessage());
            // Deletes any partial file and clears the path before the exception propagates; if
            // creation itself failed, the path is null and close does nothing.
            close();
            throw new BelvoVioViewerException(e);
        }
        this.suffix = suffix;
    }

    public static TempFile fromStream(InputStream inputStream) {
        return TempFile.fromStreamWithSuffix(inputStream, null);
    }

    public static TempFile fromStreamWithSuffix(InputStream inputStream, String suffix) {
        return create(inputStream, suffix, false);
    }

    public static TempFile fromStreamClosingInput(InputStream inputStream, boolean closeInputStream) {
        return create(inputStream, null, closeInputStream);
    }

    public static TempFile create(InputStream inputStream, String suffix, boolean closeInputStream) {
        return new TempFile(inputStream, suffix, closeInputStream);
    }

    private Path createTempFile(String suffix) throws IOException {
        // A null suffix gives ".tmp"; otherwise an underscore is put in front, so "pdf" gives a
        // name ending "_pdf".
        return TemporaryFileManagerFactory.getInstance().createTempFile("gv_tfu_", suffix == null ? ".tmp" : "_" + suffix);
    }

    public InputStream openInputStream() {
        try {
            return new BufferedInputStream(Files.newInputStream(file));
        } catch (IOException ex) {
            ViewerLogger.error(ex, "ff9ac1f33b80 - {}", ex.getMessage());
            throw new BelvoVioViewerException(ex);
        }
    }

    public String computeHexId() {
        // id is the file length in hex followed by the first bytes of the file in hex
        StringBuilder sb = new StringBuilder();
        // The id is capped near 12 characters. For a 300-byte file the length is "12c", leaving 9,
        // so 9 / 2 = 4 leading bytes are read and appended in hex.
        sb.append(Long.toHexString(getLength()));
        int charsLeft = 12 - sb.length();
        try {
            try (RandomAccessFile access = openReadOnlyAccess()) {
                byte[] bytes = new byte[charsLeft / 2];
                // An empty file gives length "0" and read returns -1. That logs a warning, and
                // Math.min makes the loop run zero times, so the id is just "0".
                int read = access.read(bytes, 0, bytes.length);
                if (read != bytes.length)
                    ViewerLogger.warning("adf1e13a6fe3 - Read less bytes than was expected for making file hex id");
                for (int i = 0; i < Math.min(read, bytes.length); i++) {
                    byte b = bytes[i];
                    sb.append(StringExtensions.format("{0:x2}", b));
                }
            }
        } catch (IOException ex) {
            ViewerLogger.error(ex, "adf1e13a6fe3 - {}", ex.getMessage());
            throw new BelvoVioViewerException(ex);
        }
        return sb.toString();
    }

    /**
     * The caller owns the returned file and must close it.
     */
    public RandomAccessFile openReadOnlyAccess() {
        return openRandomAccess("r");
    }

    public RandomAccessFile openRandomAccess(String mode) {
        RandomAccessFile randomAccessFile = null;
        try {
            // The mode follows RandomAccessFile, for example "r" or "rw"; a FileNotFoundException
            // is logged and wrapped.
            randomAccessFile = new RandomAccessFile(file.toFile(), mode);
        } catch (IOException ex) {
            ViewerLogger.error(ex, "2222d2a2578e - {}", ex.getMessage());
            throw new BelvoVioViewerException(ex);
        }
        return randomAccessFile;
    }

    public long getLength() {
        try {
            // Reads the size from disk each time, so it reflects any writes made through random
            // access.
            return Files.size(file);
        } catch (IOException ex) {
            ViewerLogger.error(ex, "f27c0871ff6a - {}", ex.getMessage());
            throw new BelvoVioViewerException(ex);
        }
    }

    @Override
    public void close() {
        // The loop body runs at most once, because every path ends in break. The finally clears
        // both fields only when a delete was attempted.
        for (; ; ) {
            // A null path, or a file already gone, makes close return without changing anything,
            // so repeated calls are harmless.
            if (file == null || !Files.exists(file)) {
                break;
            }

            try {
                Files.delete(file);
                break;
            } catch (IOException e) {
                ViewerLogger.warning(e, "fhg67dfg576fgd - Can't delete temp file: '" + file + "'");
                break;
            } finally {
                file = null;
                suffix = null;
            }
        }
    }
}
