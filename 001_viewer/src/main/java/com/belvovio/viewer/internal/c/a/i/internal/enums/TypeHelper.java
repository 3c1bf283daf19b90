package com.belvovio.viewer.internal.c.a.i.internal.enums;

/**
 * Runtime type checks on objects and classes.
 */
public final class TypeHelper {
    private TypeHelper() {
    }

    public static boolean canCastTo(Object value, Class<?> type) {
        return type.isInstance(value);
    }

    public static boolean isInstanceOf(Object value, Class<?> type) {
        return type.isInstance(value);
    }

    public static Class<?> typeOf(Class<?> type) {
        return type;
    }
}
