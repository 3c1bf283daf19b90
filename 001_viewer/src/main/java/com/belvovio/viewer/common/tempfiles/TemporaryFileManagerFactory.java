package com.belvovio.viewer.common.tempfiles;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes the library's temporary files in the system temp folder (java.io.tmpdir) and keeps track
 * of them, so that {@link #deleteTempFiles()} can remove those still there.
 */
public final class TemporaryFileManagerFactory {
    private static TemporaryFileManagerFactory instance;

    private final Set<Path> tempFiles = ConcurrentHashMap.newKeySet();

    private TemporaryFileManagerFactory() {
    }

    public static synchronized TemporaryFileManagerFactory getInstance() {
        if (instance == null) {
            instance = new TemporaryFileManagerFactory();
        }
        return instance;
    }

    /**
     * Creates a new empty file named prefix + random digits + suffix.
     */
    public Path createTempFile(String prefix, String suffix) throws IOException {
        Path file = Files.createTempFile(prefix, suffix);
        tempFiles.add(file);
        return file;
    }

    /**
     * Deletes the files this manager created that still exist; one that can't be deleted is kept
     * for the next call.
     */
    public void deleteTempFiles() {
        for (Path file : tempFiles) {
            try {
                Files.deleteIfExists(file);
                tempFiles.remove(file);
            } catch (IOException e) {
                // still in use: left for the next call
            }
        }
    }
}
