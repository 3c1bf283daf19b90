package com.belvovio.viewer.internal.c.a.ms.System;

/**
 * .NET-style int helpers.
 */
public final class Int32Extensions {
    private Int32Extensions() {
    }

    /**
     * Parses a decimal int, with an optional sign and surrounding white space.
     *
     * @param result Receives the value at index 0 on success, 0 on failure.
     * @return Whether the text held an int.
     */
    public static boolean tryParse(String value, int[] result) {
        if (value != null) {
            try {
                result[0] = Integer.parseInt(value.trim());
                return true;
            } catch (NumberFormatException e) {
                // not an int: falls through to the failure result
            }
        }
        result[0] = 0;
        return false;
    }

    public static int compareTo(int value, int other) {
        return Integer.compare(value, other);
    }
}
