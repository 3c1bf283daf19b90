package com.belvovio.viewer.internal.visio.runtime.lang;

/**
 * String helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** text without the count characters from start. */
    public static String remove(String text, int start, int count) {
        return text.substring(0, start) + text.substring(start + count);
    }
}
