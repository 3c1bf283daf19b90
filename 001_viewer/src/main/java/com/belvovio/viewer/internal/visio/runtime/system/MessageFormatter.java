package com.belvovio.viewer.internal.visio.runtime.system;

import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;

import java.util.Objects;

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
     * Ordinal comparison; two nulls are equal.
     */
    public static boolean areEqual(String a, String b) {
        return Objects.equals(a, b);
    }
}
