package com.belvovio.viewer.internal.c.a.cd.g.reflection2;

import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;

import java.util.ArrayList;
import java.util.List;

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

    public static String nullToEmpty(String value) {
        return value == null ? EMPTY : value;
    }

    public static boolean contains(String value, String part) {
        return value.contains(part);
    }

    public static String repeat(char ch, int count) {
        return String.valueOf(ch).repeat(count);
    }

    /**
     * Tests the prefix with a .NET StringComparison number: odd numbers ignore case.
     */
    public static boolean startsWith(String value, String prefix, short comparison) {
        return StringHelper.startsWith(value, prefix, comparison);
    }

    /**
     * Splits at each of the separators, keeping empty parts; with no separators given, splits at
     * whitespace.
     */
    public static String[] split(String value, char[] separators) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (separators.length == 0 ? Character.isWhitespace(ch) : String.valueOf(separators).indexOf(ch) >= 0) {
                parts.add(value.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(value.substring(start));
        return parts.toArray(new String[0]);
    }
}
