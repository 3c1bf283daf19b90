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
}
