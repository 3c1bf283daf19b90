package com.belvovio.viewer.internal.visio;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number helpers of the binary formula tokens.
 */
final class DrawingUtils {
    private DrawingUtils() {
    }

    /**
     * A byte as a fraction of 255, e.g. a transparency: 255 gives 1.
     */
    static double byteToUnit(byte value) {
        return (value & 255) / 255.0;
    }

    /**
     * Inches to yards, rounded to the given number of decimals.
     */
    static double inchesToYards(double inches, int decimals) {
        return BigDecimal.valueOf(inches / 36).setScale(decimals, RoundingMode.HALF_EVEN).doubleValue();
    }

    /**
     * The shortest plain text of the number: 2.0 gives "2", 0.25 gives "0.25".
     */
    static String formatDouble(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
