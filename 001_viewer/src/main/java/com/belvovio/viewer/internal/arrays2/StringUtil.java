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
}
