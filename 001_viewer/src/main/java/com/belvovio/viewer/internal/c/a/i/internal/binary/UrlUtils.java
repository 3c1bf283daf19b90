package com.belvovio.viewer.internal.c.a.i.internal.binary;

/**
 * Part-name helpers.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * Joins a base path and a file name with exactly one '/' between them.
     */
    public static String combinePath(String base, String fileName) {
        if (base == null || base.isEmpty()) {
            return fileName;
        }
        return base.endsWith("/") ? base + fileName : base + "/" + fileName;
    }
}
