package com.belvovio.viewer.internal.c.a.cd.g.reflection2;

/**
 * Identity and runtime-type helpers.
 */
public final class DelegateUtils {
    private DelegateUtils() {
    }

    /**
     * True when both references point to the same object, or both are null.
     */
    public static boolean areSame(Object a, Object b) {
        return a == b;
    }

    /**
     * The runtime class of the object.
     */
    public static Class<?> getTypeInfo(Object value) {
        return value.getClass();
    }
}
