package com.belvovio.viewer.internal.pdf;

import com.belvovio.viewer.common.tempfiles.TemporaryFileManagerFactory;

/**
 * Releases what the rendering engine keeps between documents. Of the kinds of state it names, the
 * engine of this library holds only temporary files (listed by the temporary file manager, whose
 * single instance stays so that it can go on listing them): it keeps no font registry,
 * thread-local caches or other static instances, so those calls have nothing to release.
 */
public final class ResourceCleaner {
    private ResourceCleaner() {
    }

    /**
     * Releases everything but the font settings.
     */
    public static void clearKeepingFontSettings() {
        clearStaticInstances();
        clearAllTempFiles();
        clearCurrentThreadLocals();
    }

    /**
     * Releases everything.
     */
    public static void clear() {
        clearKeepingFontSettings();
        clearFontRegistry();
    }

    public static void clearStaticInstances() {
        // no static instances are kept but the temporary file manager
    }

    /**
     * Deletes the temporary files the library made.
     */
    public static void clearAllTempFiles() {
        TemporaryFileManagerFactory.getInstance().deleteTempFiles();
    }

    public static void clearFontRegistry() {
        // no font registry is kept
    }

    public static void clearCurrentThreadLocals() {
        // no thread-local caches are kept
    }
}
