package com.belvovio.viewer.internal.c.a.i.internal.enums;

/**
 * Type tests and casts. The first commit also calls this class flags.TypeCast.
 */
public final class TypeHelper {
    private TypeHelper() {
    }

    public static boolean isInstance(Object value, Class<?> type) {
        return type.isInstance(value);
    }

    /**
     * Returns value as type, or null when it is not one.
     */
    public static <T> T safeCast(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /**
     * Returns value as type, or null when it is not one (as safeCast).
     */
    public static <T> T cast(Object value, Class<T> type) {
        return safeCast(value, type);
    }

    /**
     * The value as an object; primitives arrive here already boxed.
     */
    public static Object toObject(Object value) {
        return value;
    }

    /**
     * Converts a boxed number to a long. typeCode names the boxed type (9 is a 32-bit int); every
     * numeric code converts the same way.
     */
    public static long castToInt64(Object value, int typeCode) {
        return ((Number) value).longValue();
    }

    public static boolean is(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean canCastTo(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static boolean isInstanceOf(Object value, Class<?> type) {
        return isInstance(value, type);
    }

    public static Class<?> typeOf(Class<?> type) {
        return type;
    }
}
