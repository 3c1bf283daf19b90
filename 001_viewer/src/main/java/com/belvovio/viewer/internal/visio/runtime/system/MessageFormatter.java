package com.belvovio.viewer.internal.visio.runtime.system;

import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * String helpers of the drawing model in the .NET manner.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    /**
     * Replaces each "{n}" with the n-th argument, e.g. format("[{0}]", 3) gives "[3]".
     */
    public static String format(String format, Object... args) {
        return StringExtensions.format(format, args);
    }

    /**
     * Looks up a message by key. No message texts are held, so the key itself comes back.
     */
    public static String getMessage(String key, Object... args) {
        return key;
    }

    /**
     * Ordinal comparison; two nulls are equal.
     */
    public static boolean areEqual(String a, String b) {
        return Objects.equals(a, b);
    }

    public static boolean stringEquals(String a, String b) {
        return areEqual(a, b);
    }

    public static boolean equalsText(String a, String b) {
        return areEqual(a, b);
    }

    /**
     * True when the whole text matches the regular expression.
     */
    public static boolean matches(String text, String regex) {
        return Pattern.matches(regex, text);
    }

    /**
     * Splits at each separator; empty parts are kept, so "a,,b" gives three parts.
     */
    public static String[] split(String text, char separator) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == separator) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        return parts.toArray(new String[0]);
    }

    /**
     * Replaces every occurrence of a literal text.
     */
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    /**
     * Removes the given characters from the start.
     */
    public static String trimLeading(String text, char[] chars) {
        int start = 0;
        while (start < text.length() && contains(chars, text.charAt(start))) {
            start++;
        }
        return text.substring(start);
    }

    /**
     * Removes the given characters from the end.
     */
    public static String trimTrailing(String text, char[] chars) {
        int end = text.length();
        while (end > 0 && contains(chars, text.charAt(end - 1))) {
            end--;
        }
        return text.substring(0, end);
    }

    public static String trimBoth(String text, char[] chars) {
        return trimTrailing(trimLeading(text, chars), chars);
    }

    private static boolean contains(char[] chars, char c) {
        for (char x : chars) {
            if (x == c) {
                return true;
            }
        }
        return false;
    }
}
