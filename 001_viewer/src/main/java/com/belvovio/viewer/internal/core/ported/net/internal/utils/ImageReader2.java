package com.belvovio.viewer.internal.core.ported.net.internal.utils;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Runs I/O actions, turning their IOException into an unchecked one.
 */
public final class ImageReader2 {
    private ImageReader2() {
    }

    public static <T> T execute(IoAction<T> action) {
        try {
            return action.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * An action that may throw IOException.
     */
    public interface IoAction<T> {
        T run() throws IOException;
    }
}
