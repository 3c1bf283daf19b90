package com.belvovio.viewer.internal.visio.runtime.system;

/**
 * Checked casts.
 */
public final class CloneUtil {
    private CloneUtil() {
    }

    /**
     * @throws ClassCastException when the value is not of the type (null passes).
     */
    public static <T> T cast(Object value, Class<T> type) {
        return type.cast(value);
    }

    /**
     * The value as the type, or null when it is not of that type.
     */
    public static <T> T castOrNull(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
