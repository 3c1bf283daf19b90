/*
 * Static helpers that pass through to String methods. trim, toLower, the three-argument areEqual
 * and isNullOrEmpty accept null, while split, trimEnd, both startsWith, replace, toLowerInvariant
 * and the char-array trim call methods on value directly. Every comparison number goes through
 * ignoresCase, which reads only its low bit.
 */
package com.belvovio.viewer.internal.c.a.i.internal.resources2;

import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;

import java.util.Locale;
import java.util.Objects;

/**
 * Null-safe string helpers: a null string stays null. Also .NET-style composite formatting with
 * {0} placeholders, and comparisons that take a StringComparison number (odd numbers ignore case).
 */
public final class StringHelper {
    public static final String EMPTY = "";

    private StringHelper() {
    }

    public static String trim(String value) {
        return value == null ? null : value.trim();
    }

    public static String toLower(String value) {
        // Locale.ROOT makes lowercasing independent of the default locale.
        return value == null ? null : value.toLowerCase(Locale.ROOT);
    }

    public static boolean areEqual(String a, String b) {
        return Objects.equals(a, b);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Replaces each {n} with the text of args[n]; see StringUtils.format.
     */
    public static String format(String format, Object... args) {
        return StringUtils.format(format, args);
    }

    public static String concat(Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            if (value != null) {
                sb.append(value);
            }
        }
        return sb.toString();
    }

    public static boolean areEqual(String a, String b, short comparison) {
        // With a null on either side, the strings are equal only when both are null, whatever the
        // comparison.
        if (a == null || b == null) {
            return a == b;
        }
        return ignoresCase(comparison) ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static boolean startsWith(String value, String prefix, short comparison) {
        // regionMatches returns false instead of throwing when prefix is longer than value, and an
        // empty prefix always matches.
        return value.regionMatches(ignoresCase(comparison), 0, prefix, 0, prefix.length());
    }

    private static boolean ignoresCase(short comparison) {
        // Only the low bit counts: 1, 3 and 5 ignore case, while 0, 2 and 4 do not.
        return (comparison & 1) != 0;
    }

    /**
     * Splits at any of the separators; empty pieces are kept.
     */
    public static String[] split(String value, char... separators) {
        java.util.List<String> parts = new java.util.ArrayList<>();
        int start = 0;
        for (int i = 0; i < value.length(); i++) {
            // Adjacent separators give an empty piece: "a,,b" split on ',' gives "a", "", "b".
            if (new String(separators).indexOf(value.charAt(i)) >= 0) {
                parts.add(value.substring(start, i));
                start = i + 1;
            }
        }
        // The tail is always added, so a trailing separator gives a trailing "" and an empty value
        // gives one empty piece.
        parts.add(value.substring(start));
        return parts.toArray(new String[0]);
    }

    public static String trimEnd(String value, char[] chars) {
        int end = value.length();
        // Steps back while the last char is one of chars: "ab.." with '.' gives "ab".
        while (end > 0 && new String(chars).indexOf(value.charAt(end - 1)) >= 0) {
            end--;
        }
        return value.substring(0, end);
    }

    /**
     * Decodes single-byte text, one char per byte.
     */
    public static String decodeAnsi(byte[] bytes) {
        // ISO-8859-1 maps each byte value 0-255 to the char with the same code, so no byte is
        // lost.
        return new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
    }
    public static boolean startsWith(String value, String prefix) {
        return value.startsWith(prefix);
    }

    public static String replace(String value, char oldChar, char newChar) {
        return value.replace(oldChar, newChar);
    }

    public static String toLowerInvariant(String value) {
        return value.toLowerCase(java.util.Locale.ROOT);
    }

    /**
     * Trims the given characters from both ends; with none given, trims white space.
     */
    public static String trim(String value, char[] chars) {
        if (chars.length == 0) {
            // strip removes Unicode white space as Character.isWhitespace defines it.
            return value.strip();
        }
        int start = 0;
        while (start < value.length() && new String(chars).indexOf(value.charAt(start)) >= 0) {
            start++;
        }
        // The front is cut here and the back by trimEnd: "xxaxx" with 'x' gives "a".
        return trimEnd(value.substring(start), chars);
    }
}
