/*
 * Static entry points for freeing cached resources, each handing the work to ResourceCleaner.
 * clearAllTempFiles also sweeps the JVM temp directory itself and deletes entries named with the
 * "gv_" prefix.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.internal.pdf.ResourceCleaner;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Provides methods for cleaning memory.
 */
public final class MemoryCleaner {
    /**
     * Frees memory but keeps font settings.
     */
    public static void clearKeepingFontSettings() {
        ResourceCleaner.clearKeepingFontSettings();
    }

    /**
     * Frees memory.
     */
    public static void clear() {
        ResourceCleaner.clear();
    }

    /**
     * Frees all statically stored instances.
     */
    public static void clearStaticInstances() {
        ResourceCleaner.clearStaticInstances();
    }

    /**
     * Removes all temporary files (with "gv_" prefix) from system temp directory.
     */
    public static void clearAllTempFiles() {
        // The delegate runs first; then this method deletes whatever top-level entries in
        // java.io.tmpdir still start with "gv_".
        ResourceCleaner.clearAllTempFiles();

        String tmpDir = System.getProperty("java.io.tmpdir");
        // With the property unset, nothing beyond the delegate call is done.
        if (tmpDir != null) {
            Path path = Paths.get(tmpDir);
            // Only the top level is listed, and try-with-resources closes the directory stream.
            // Files.delete fails on a non-empty directory; that failure is logged and skipped like
            // any other.
            try (DirectoryStream<Path> paths = Files.newDirectoryStream(path)) {
                for (Path p : paths) {
                    Path fileName = p.getFileName();
                    // A failed delete is logged and the loop moves on, so one locked file doesn't
                    // stop the rest of the sweep.
                    try {
                        if (fileName.toString().startsWith("gv_")) {
                            Files.delete(p);
                        }
                    } catch (IOException e) {
                        ViewerLogger.error(e, "fff4f8bf9750 - Can't delete temp file '{}'", fileName);
                    }
                }
            } catch (IOException e) {
                // An IOException from opening the directory is logged, then rethrown wrapped in
                // the viewer exception, ending the sweep.
                ViewerLogger.error(e, "42ea842d239c");
                throw new BelvoVioViewerException(e);
            }
        }
    }

    /**
     * Frees memory.
     */
    public static void clearFontRegistry() {
        ResourceCleaner.clearFontRegistry();
    }

    /**
     * Frees memory.
     */
    public static void clearCurrentThreadLocals() {
        ResourceCleaner.clearCurrentThreadLocals();
    }
}
