/*
 * Static directory helpers over java.nio.file; a null path gives false instead of an exception,
 * and checked I/O failures become unchecked ones.
 */
package com.belvovio.viewer.internal.common.compat.ms.System.IO;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * .NET-style directory helpers.
 */
public final class Directory {
    private Directory() {
    }

    public static boolean exists(String path) {
        // A path that names a regular file also gives false.
        return path != null && Files.isDirectory(Paths.get(path));
    }

    /**
     * Creates the directory and any missing parents.
     */
    public static void createDirectory(String path) {
        try {
            Files.createDirectories(Paths.get(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
