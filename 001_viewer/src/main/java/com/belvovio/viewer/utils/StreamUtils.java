package com.belvovio.viewer.utils;

import com.belvovio.viewer.exception.BelvoVioException;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Simple utils class for stream handling;
 */
public class StreamUtils {

    /**
     * Only IOException is logged and wrapped; runtime exceptions from the copy pass through
     * unchanged.
     */
    public static void copy(InputStream input, OutputStream output) {
        try {
            com.belvovio.viewer.internal.b.a.a.c.e.g(input, output);
        } catch (IOException e) {
            ViewerLogger.error(e, "8559994bd4f1 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    public static ReusableByteStream wrap(InputStream stream) {
        return new ReusableByteStream(stream);
    }

    public static void write(OutputStream stream, byte[] bytes) {
        try {
            stream.write(bytes);
        } catch (IOException e) {
            ViewerLogger.error(e, "8d4a8d717a04 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    public static String readText(Closeable stream) {
        try {
            // Bytes are decoded with the platform default charset; a non-input stream is rejected,
            // and that BelvoVioException is caught below and wrapped again.
            if (stream instanceof InputStream) {
                // we should support different types of input streams
                // 1) file stream
                // 2) buffered stream
                return new String(com.belvovio.viewer.internal.b.a.a.c.e.aO((InputStream) stream));
            } else {
                // 3) other streams
                throw new BelvoVioException("Can't read output stream");
            }
        } catch (Exception e) {
            ViewerLogger.error(e, "aa473ec39d16 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }
    }

    public static byte[] readBytes(InputStream stream) {
        try {
            // Throws BelvoVioViewerException, a subtype of readText's BelvoVioException: callers
            // catching BelvoVioException get both.
            return com.belvovio.viewer.internal.b.a.a.c.e.aO(stream);
        } catch (IOException e) {
            ViewerLogger.error(e, "99e230b7ee76 - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        }
    }

    public static void writeText(String text, OutputStream stream, Charset charset) {
        // Encodes with the given charset; the stream is neither flushed nor closed here, so the
        // caller owns it.
        byte[] bytes = text.getBytes(charset);
        try {
            stream.write(bytes, 0, bytes.length);
        } catch (IOException e) {
            ViewerLogger.error(e, "b2ca8e367dad");
            throw new BelvoVioViewerException(e);
        }
    }
}
