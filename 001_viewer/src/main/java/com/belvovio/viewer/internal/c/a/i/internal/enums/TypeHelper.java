package com.belvovio.viewer.internal.c.a.i.internal.enums;

/**
 * Type tests and casts in the style of the C# "as" operator.
 */
public final class TypeHelper {
    private TypeHelper() {
    }

    /**
     * The value as the given type, or null when it is null or of another type.
     */
    public static <T> T cast(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
