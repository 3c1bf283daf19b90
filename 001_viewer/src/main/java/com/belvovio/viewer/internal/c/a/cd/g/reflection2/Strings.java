package com.belvovio.viewer.internal.c.a.cd.g.reflection2;

import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;

/**
 * The string helpers of {@link StringUtils}, with joining and char-array conversion.
 */
public class Strings extends StringUtils {
    public static final String empty = EMPTY;

    public static String join(String separator, String[] values) {
        return String.join(separator, values);
    }

    public static String valueOf(char[] chars, int offset, int count) {
        return new String(chars, offset, count);
    }
}
