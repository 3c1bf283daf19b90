package com.belvovio.viewer.internal.c.a.i.internal.resources2;

/**
 * Gives the runtime class of an object.
 */
public final class TypeNames {
    private TypeNames() {
    }

    public static Class<?> getType(Object value) {
        return value.getClass();
    }

    public static Class<?> of(Object value) {
        return value.getClass();
    }
}
