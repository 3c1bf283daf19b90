package com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO;

/**
 * Path-name parts as .NET Path gives them; both '/' and '\' separate folders.
 */
public final class PathUtils2 {
    private PathUtils2() {
    }

    private static int lastSeparator(String path) {
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }

    /**
     * The folder part without the trailing separator ("/Documents/1/FixedDocument.fdoc" gives
     * "/Documents/1"); "" when there is none.
     */
    public static String getDirectoryName(String path) {
        int i = lastSeparator(path);
        return i < 0 ? "" : path.substring(0, i);
    }

    /**
     * The extension with its dot (".ttf"), or "" when the file name has none.
     */
    public static String getExtension(String path) {
        String name = path.substring(lastSeparator(path) + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    public static String getFileNameWithoutExtension(String path) {
        String name = path.substring(lastSeparator(path) + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }
}
