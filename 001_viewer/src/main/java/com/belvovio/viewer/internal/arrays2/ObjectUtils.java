/*
 * Two equality tests: equalsValue uses equals and counts two nulls as equal, while referenceEquals
 * compares identity only.
 */
package com.belvovio.viewer.internal.arrays2;

import java.util.Objects;

/**
 * Object comparisons.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equalsValue(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }
}
