package com.belvovio.viewer.internal.c.a.a.c.misc;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    /**
     * True when both references point to the same object (or both are null).
     */
    public static boolean areIdentical(Object a, Object b) {
        return a == b;
    }

    /**
     * The exact class of the object, to compare with == against a class.
     */
    public static Class<?> getTypeId(Object value) {
        return value.getClass();
    }
}
