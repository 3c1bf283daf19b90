package com.belvovio.viewer.internal.shaded.core.pd.internal.runtime;

/**
 * Type lookups and checked numeric conversions.
 */
public final class Reflection {
    private Reflection() {
    }

    public static Class<?> typeOf(Class<?> type) {
        return type;
    }

    /**
     * The number converted to Int32 (the type code is the source's, 14 Double) with saturation:
     * values beyond the int range give its ends, NaN gives 0.
     */
    public static int clamp(double value, int typeCode) {
        return Double.isNaN(value) ? 0 : (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value));
    }
}
