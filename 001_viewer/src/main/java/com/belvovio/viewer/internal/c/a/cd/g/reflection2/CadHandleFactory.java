package com.belvovio.viewer.internal.c.a.cd.g.reflection2;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;

/**
 * 64-bit integers as invariant decimal text.
 */
public final class CadHandleFactory {
    private CadHandleFactory() {
    }

    /**
     * Accepts an optional sign and decimal digits, with surrounding whitespace; other text fails
     * with ArgumentException2.
     */
    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new ArgumentException2(Strings.format("Input string was not in a correct format: {0}", value));
        }
    }

    public static String longToString(long value) {
        return Long.toString(value);
    }
}
