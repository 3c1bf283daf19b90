package com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.binary;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * File helpers.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Deletes the file if it exists; an empty path names no file.
     */
    public static void deleteFile(String path) {
        if (path.isEmpty()) {
            return;
        }
        try {
            Files.deleteIfExists(Path.of(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
