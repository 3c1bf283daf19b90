package com.belvovio.viewer.internal.c.a.i.internal.archive;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Culture-independent number text for markup: '.' as the decimal mark, no exponent, no trailing
 * zeros.
 */
public final class HexUtils {
    private HexUtils() {
    }

    /**
     * Eight upper-case hex digits, so opaque red is FFFF0000.
     */
    public static String toHex(int value) {
        return String.format("%08X", value);
    }

    public static String formatDouble(double value) {
        return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
    }

    public static String formatFloat(float value) {
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * A coordinate rounded to 3 decimals, so 1.23456 gives "1.235" and 10 gives "10".
     */
    public static String toCoordinateString(float value) {
        return new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
    }
}
