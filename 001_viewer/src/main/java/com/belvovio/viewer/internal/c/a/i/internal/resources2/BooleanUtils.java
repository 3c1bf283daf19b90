/*
 * Compares two booleans with ==; only static helpers, never instantiated.
 */
package com.belvovio.viewer.internal.c.a.i.internal.resources2;

/**
 * Boolean comparison.
 */
public final class BooleanUtils {
    private BooleanUtils() {
    }

    public static boolean equals(boolean a, boolean b) {
        return a == b;
    }
}
