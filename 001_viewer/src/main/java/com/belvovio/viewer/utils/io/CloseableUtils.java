package com.belvovio.viewer.utils.io;

import com.belvovio.viewer.logging.ViewerLogger;

import java.io.Closeable;
import java.io.IOException;

/**
 * Quiet closing of streams and other resources.
 */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    /**
     * Closes each non-null closeable in turn. A failure is logged as a warning and the next one is
     * still closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException | RuntimeException e) {
                ViewerLogger.warning(e, "Can't close {}", closeable);
            }
        }
    }
}
