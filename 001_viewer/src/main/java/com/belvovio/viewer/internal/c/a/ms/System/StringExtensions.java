package com.belvovio.viewer.internal.c.a.ms.System;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Objects;

/**
 * .NET-style string helpers.
 */
public final class StringExtensions {
    /** The StringComparison value for an ordinal comparison that ignores case. */
    private static final short ORDINAL_IGNORE_CASE = 5;

    private StringExtensions() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static String concat(String[] values) {
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            if (value != null) {
                sb.append(value);
            }
        }
        return sb.toString();
    }

    public static boolean equals(String a, String b) {
        return Objects.equals(a, b);
    }

    public static String replace(String value, String oldValue, String newValue) {
        return value.replace(oldValue, newValue);
    }

    /**
     * Compares two strings by their chars; null sorts first. The comparison type is a .NET
     * StringComparison value: 5 (OrdinalIgnoreCase) ignores case, any other compares as
     * 4 (Ordinal).
     */
    public static int compare(String a, String b, short comparisonType) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return comparisonType == ORDINAL_IGNORE_CASE ? a.compareToIgnoreCase(b) : a.compareTo(b);
    }

    /**
     * .NET composite formatting: each "{index}" or "{index:format}" is replaced by the argument at
     * that index, and "{{" and "}}" stand for single braces. A null argument prints as "", a
     * double without a fraction prints without decimals (1.0 gives "1"), and the formats "xN" and
     * "XN" print an integer in hex with at least N digits (a byte as unsigned: -1 gives "ff").
     *
     * @throws IllegalArgumentException if a brace is unmatched or an index is out of range.
     */
    public static String format(String format, Object... args) {
        StringBuilder sb = new StringBuilder(format.length() + 16);
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            if ((c == '{' || c == '}') && i + 1 < format.length() && format.charAt(i + 1) == c) {
                sb.append(c);
                i += 2;
            } else if (c == '{') {
                int end = format.indexOf('}', i);
                if (end < 0) {
                    throw new IllegalArgumentException("Input string was not in a correct format.");
                }
                String item = format.substring(i + 1, end);
                int colon = item.indexOf(':');
                int index;
                try {
                    index = Integer.parseInt(colon < 0 ? item.trim() : item.substring(0, colon).trim());
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Input string was not in a correct format.");
                }
                if (index < 0 || index >= args.length) {
                    throw new IllegalArgumentException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
                }
                sb.append(formatValue(args[index], colon < 0 ? "" : item.substring(colon + 1)));
                i = end + 1;
            } else if (c == '}') {
                throw new IllegalArgumentException("Input string was not in a correct format.");
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static String formatValue(Object value, String format) {
        if (value == null) {
            return "";
        }
        if (!format.isEmpty() && (format.charAt(0) == 'x' || format.charAt(0) == 'X') && isInteger(value)) {
            String hex = Long.toHexString(unsigned((Number) value));
            int digits = format.length() > 1 ? Integer.parseInt(format.substring(1)) : 0;
            StringBuilder sb = new StringBuilder();
            for (int n = hex.length(); n < digits; n++) {
                sb.append('0');
            }
            sb.append(hex);
            return format.charAt(0) == 'X' ? sb.toString().toUpperCase(Locale.ROOT) : sb.toString();
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                return String.valueOf(d);
            }
            // Float goes through its own shortest text, so 0.1f prints as "0.1".
            BigDecimal decimal = value instanceof Float ? new BigDecimal(value.toString()) : BigDecimal.valueOf(d);
            return decimal.stripTrailingZeros().toPlainString();
        }
        return value.toString();
    }

    private static boolean isInteger(Object value) {
        return value instanceof Byte || value instanceof Short || value instanceof Integer || value instanceof Long;
    }

    /**
     * The bits of the number as an unsigned value of its own width, as .NET prints hex.
     */
    private static long unsigned(Number value) {
        if (value instanceof Byte) {
            return value.byteValue() & 0xFFL;
        }
        if (value instanceof Short) {
            return value.shortValue() & 0xFFFFL;
        }
        if (value instanceof Integer) {
            return value.intValue() & 0xFFFFFFFFL;
        }
        return value.longValue();
    }
}
