package com.belvovio.viewer.internal.core.engine.net.internal.io6;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * File path helpers.
 */
public final class ConditionalOperand {
    private ConditionalOperand() {
    }

    /**
     * The absolute, normalized form of the path.
     */
    public static String getFullPath(String path) {
        return Paths.get(path).toAbsolutePath().normalize().toString();
    }

    /**
     * The folder part of the path, or null when there is none.
     */
    public static String getDirectoryName(String path) {
        Path parent = Paths.get(path).getParent();
        return parent == null ? null : parent.toString();
    }

    public static String getFileName(String path) {
        Path name = Paths.get(path).getFileName();
        return name == null ? "" : name.toString();
    }

    /**
     * The file name without its last extension: "a/doc.html" gives "doc".
     */
    public static String getFileNameWithoutExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * Joins two paths; an absolute second path stands alone.
     */
    public static String combine(String path1, String path2) {
        return Paths.get(path1).resolve(path2).toString();
    }
}
