package com.belvovio.viewer.internal.common.compat.ms.System.IO;

import java.io.File;

/**
 * .NET-style path helpers over the platform's separator.
 */
public final class Path {
    private Path() {
    }

    /**
     * Joins two paths with a separator, as .NET Path.Combine: an empty part gives the other one,
     * and a rooted second part replaces the first.
     */
    public static String combine(String path1, String path2) {
        if (path1 == null || path2 == null) {
            throw new IllegalArgumentException(path1 == null ? "path1" : "path2");
        }
        if (path2.isEmpty()) {
            return path1;
        }
        if (path1.isEmpty() || new File(path2).isAbsolute() || path2.startsWith(File.separator)) {
            return path2;
        }
        char last = path1.charAt(path1.length() - 1);
        return last == File.separatorChar || last == '/' ? path1 + path2 : path1 + File.separator + path2;
    }

    /**
     * @return The part after the last separator, the whole path when it has none.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int end = Math.max(path.lastIndexOf('/'), path.lastIndexOf(File.separatorChar));
        return path.substring(end + 1);
    }
}
