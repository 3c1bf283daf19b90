package com.belvovio.viewer.internal.c.a.i.internal.resources2;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Math helpers in the style of the .NET Math class.
 */
public final class MathHelper {
    private MathHelper() {
    }

    public static double floor(double value) {
        return Math.floor(value);
    }

    public static double ceiling(double value) {
        return Math.ceil(value);
    }

    public static double sqrt(double value) {
        return Math.sqrt(value);
    }

    /**
     * Rounds to the given number of decimals, halves to even.
     */
    public static double Round(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(value).setScale(digits, RoundingMode.HALF_EVEN).doubleValue();
    }
}
