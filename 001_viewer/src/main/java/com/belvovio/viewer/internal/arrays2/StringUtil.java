package com.belvovio.viewer.internal.arrays2;

import java.util.Locale;

/**
 * String helpers in the .NET style (Substring takes a start and a length).
 */
public final class StringUtil {
    /** The empty string. */
    public static final String DEFAULT_FONT = "";

    private StringUtil() {
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean areEqual(String a, String b) {
        return equals(a, b);
    }

    /**
     * Compares ignoring case; the comparison mode is accepted for the callers' form only.
     */
    public static boolean equalsIgnoreCase(String a, String b, short mode) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            if (p != null)
                sb.append(p);
        }
        return sb.toString();
    }

    public static int indexOfAny(String s, char[] chars) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            for (char x : chars) {
                if (c == x)
                    return i;
            }
        }
        return -1;
    }

    public static int lastIndexOf(String s, char c) {
        return s.lastIndexOf(c);
    }

    public static String substring(String s, int start, int length) {
        return s.substring(start, start + length);
    }

    public static String replaceChar(String s, char oldChar, char newChar) {
        return s.replace(oldChar, newChar);
    }

    public static String toLowerInvariant(String s) {
        return s.toLowerCase(Locale.ROOT);
    }
}
