package com.belvovio.viewer.internal.arrays2;

import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;

/**
 * The string helpers of {@link StringUtils}, with a search for any of several characters.
 */
public class StringUtil extends StringUtils {
    /**
     * The empty string.
     */
    public static final String DEFAULT_FONT = EMPTY;

    /**
     * Index of the first character of s that is one of chars, or -1.
     */
    public static int indexOfAny(String s, char[] chars) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            for (char any : chars) {
                if (c == any) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static String concat(String a, String b, String c) {
        return concat(concat(a, b), c);
    }

    public static boolean areEqual(String a, String b) {
        return equals(a, b);
    }

    /**
     * Compares ignoring case; the comparison mode is taken in the callers' form only.
     */
    public static boolean equalsIgnoreCase(String a, String b, short mode) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static int lastIndexOf(String s, char c) {
        return s.lastIndexOf(c);
    }

    /**
     * The length characters of s from start.
     */
    public static String substring(String s, int start, int length) {
        return s.substring(start, start + length);
    }

    public static String replaceChar(String s, char oldChar, char newChar) {
        return s.replace(oldChar, newChar);
    }
}
