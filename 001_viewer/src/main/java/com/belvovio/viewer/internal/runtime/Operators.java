package com.belvovio.viewer.internal.runtime;

/**
 * Type tests.
 */
public final class Operators {
    private Operators() {
    }

    /**
     * True when value is not null and is an instance of type.
     */
    public static boolean is(Object value, Class<?> type) {
        return type.isInstance(value);
    }
}
