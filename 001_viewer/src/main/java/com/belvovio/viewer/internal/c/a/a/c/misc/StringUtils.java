package com.belvovio.viewer.internal.c.a.a.c.misc;

import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.n.internal.globalization.CultureInfo2;

import java.math.BigDecimal;
import java.text.Normalizer;

/**
 * String helpers: null-safe tests, concatenation and "{n}" placeholder formatting.
 */
public class StringUtils {
    public static final String EMPTY = "";

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Ordinal comparison; two nulls are equal.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * A null part counts as empty.
     */
    public static String concat(String a, String b) {
        return (a == null ? EMPTY : a) + (b == null ? EMPTY : b);
    }

    /**
     * Joins the parts; a null part counts as empty.
     */
    public static String concat(Object... parts) {
        return StringHelper.concat(parts);
    }

    /**
     * Compares with a .NET StringComparison number: odd numbers ignore case.
     */
    public static boolean areEqual(String a, String b, short comparison) {
        return StringHelper.areEqual(a, b, comparison);
    }

    public static String toLower(String value) {
        return StringHelper.toLower(value);
    }

    /**
     * Unicode normalization form C, so that composed and decomposed spellings compare equal.
     */
    public static String normalize(String value) {
        return Normalizer.normalize(value, Normalizer.Form.NFC);
    }

    /**
     * Replaces each "{n}" with the n-th argument; "{{" and "}}" stand for single braces. Other
     * text, quotes included, is copied as it is, e.g. format("'{0}' at {1}", 'x', 3) gives
     * "'x' at 3".
     */
    public static String format(String format, Object... args) {
        StringBuilder sb = new StringBuilder(format.length() + 16);
        int i = 0;
        int length = format.length();
        while (i < length) {
            char ch = format.charAt(i);
            if ((ch == '{' || ch == '}') && i + 1 < length && format.charAt(i + 1) == ch) {
                sb.append(ch);
                i += 2;
                continue;
            }
            if (ch == '{') {
                int end = format.indexOf('}', i);
                if (end < 0) {
                    throw new IllegalArgumentException("Input string was not in a correct format.");
                }
                int index = Integer.parseInt(format.substring(i + 1, end).trim());
                sb.append(toDisplayString(args[index]));
                i = end + 1;
                continue;
            }
            sb.append(ch);
            i++;
        }
        return sb.toString();
    }

    /**
     * Formats with the number rules of the given culture. Only the invariant culture exists, and
     * format already follows it.
     */
    public static String formatWithProvider(CultureInfo2 provider, String format, Object... args) {
        return format(format, args);
    }

    /**
     * Null gives an empty string; a float or double has no trailing zeros and no exponent, so
     * 2.0F gives "2" and 1.5F gives "1.5".
     */
    private static String toDisplayString(Object value) {
        if (value == null) {
            return EMPTY;
        }
        if (value instanceof Float || value instanceof Double) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                return value.toString();
            }
            String text = value instanceof Float ? Float.toString((Float) value) : Double.toString(d);
            return new BigDecimal(text).stripTrailingZeros().toPlainString();
        }
        return value.toString();
    }
}
