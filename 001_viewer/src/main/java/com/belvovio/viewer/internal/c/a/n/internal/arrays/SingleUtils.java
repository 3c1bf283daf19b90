package com.belvovio.viewer.internal.c.a.n.internal.arrays;

/**
 * Helpers for float values.
 */
public final class SingleUtils {
    private SingleUtils() {
    }

    /**
     * Equal values are equal, 0 and -0 included, and NaN equals NaN.
     */
    public static boolean equals(float a, float b) {
        return a == b || (Float.isNaN(a) && Float.isNaN(b));
    }
}
