package com.belvovio.viewer.internal.c.a.i.internal.resources2;

import java.util.Locale;
import java.util.Objects;

/**
 * Null-safe string helpers: a null string stays null.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String trim(String value) {
        return value == null ? null : value.trim();
    }

    public static String toLower(String value) {
        return value == null ? null : value.toLowerCase(Locale.ROOT);
    }

    public static boolean areEqual(String a, String b) {
        return Objects.equals(a, b);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Replaces each "{n}" with the text of args[n].
     */
    public static String format(String pattern, Object[] args) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            int close = c == '{' ? pattern.indexOf('}', i) : -1;
            if (close > i + 1) {
                sb.append(args[Integer.parseInt(pattern.substring(i + 1, close))]);
                i = close + 1;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    /**
     * The parts' texts joined; null parts add nothing.
     */
    public static String concat(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * Splits at any of the separators; empty pieces are kept.
     */
    public static String[] split(String value, char... separators) {
        java.util.List<String> parts = new java.util.ArrayList<>();
        int start = 0;
        for (int i = 0; i < value.length(); i++) {
            if (new String(separators).indexOf(value.charAt(i)) >= 0) {
                parts.add(value.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(value.substring(start));
        return parts.toArray(new String[0]);
    }

    public static String trimEnd(String value, char[] chars) {
        int end = value.length();
        while (end > 0 && new String(chars).indexOf(value.charAt(end - 1)) >= 0) {
            end--;
        }
        return value.substring(0, end);
    }

    /**
     * Decodes single-byte text, one char per byte.
     */
    public static String decodeAnsi(byte[] bytes) {
        return new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
