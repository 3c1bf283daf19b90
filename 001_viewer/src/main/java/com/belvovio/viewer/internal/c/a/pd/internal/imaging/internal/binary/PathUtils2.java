package com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.binary;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * File path helpers.
 */
public final class PathUtils2 {
    private PathUtils2() {
    }

    /**
     * Creates an empty temporary file and returns its path.
     */
    public static String getTempFileName() {
        try {
            return File.createTempFile("tmp", ".tmp").getPath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
