package com.belvovio.viewer.internal.arrays2;

/**
 * Values of the running system.
 */
public final class SystemFolders {
    /**
     * The line separator.
     */
    public static final String rootDir = System.lineSeparator();

    private SystemFolders() {
    }
}
