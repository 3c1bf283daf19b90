package com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.support;

/**
 * Conversions of boxed values.
 */
public final class Base64Codec {
    private Base64Codec() {
    }

    /**
     * A number rounded to the nearest int (halves to even), or a string parsed as an int; any
     * other value is refused with a ClassCastException.
     */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            return (int) Math.rint(((Number) value).doubleValue());
        }
        if (value instanceof String) {
            return Integer.parseInt(((String) value).trim());
        }
        throw new ClassCastException("Cannot convert " + value + " to int.");
    }
}
