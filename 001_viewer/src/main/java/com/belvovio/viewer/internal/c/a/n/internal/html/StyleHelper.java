package com.belvovio.viewer.internal.c.a.n.internal.html;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Prepares the file system for written resources.
 */
public final class StyleHelper {
    private StyleHelper() {
    }

    /**
     * Creates the folder that will hold the file at path, with any missing parent folders.
     */
    public static void registerFontFamily(String path) {
        Path folder = Paths.get(path).toAbsolutePath().getParent();
        try {
            Files.createDirectories(folder);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
