package com.belvovio.viewer.internal.visio.runtime.system;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds to a number of decimals, halves to the even neighbour as .NET Math.Round does.
 */
public final class NumberRounder {
    private NumberRounder() {
    }

    public static double round(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(value).setScale(decimals, RoundingMode.HALF_EVEN).doubleValue();
    }
}
