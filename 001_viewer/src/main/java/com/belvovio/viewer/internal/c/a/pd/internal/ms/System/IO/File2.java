package com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * File operations with the .NET File member names.
 */
public final class File2 {
    private File2() {
    }

    public static boolean exists(String path) {
        return path != null && Files.isRegularFile(Path.of(path));
    }

    /**
     * Deletes the file; a missing file is not an error.
     */
    public static void delete(String path) {
        try {
            Files.deleteIfExists(Path.of(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void move(String source, String destination) {
        try {
            Files.move(Path.of(source), Path.of(destination));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
