package com.belvovio.viewer.internal.c.a.i.internal.resources2;

import com.belvovio.viewer.internal.calendars2.InvokeContext;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Comparison and formatting of doubles.
 */
public final class DoubleUtil {
    private static final double EPSILON = 2.220446049250313e-16;

    private DoubleUtil() {
    }

    /**
     * True when the two values differ by no more than a relative machine epsilon.
     */
    public static boolean isEqual(double a, double b) {
        if (a == b) {
            return true;
        }
        double eps = (Math.abs(a) + Math.abs(b) + 10.0) * EPSILON;
        double delta = a - b;
        return -eps < delta && eps > delta;
    }

    /**
     * "R" gives the shortest text that reads back to the same value; any other format is a
     * DecimalFormat pattern. The culture supplies the decimal mark.
     */
    public static String format(double value, String format, InvokeContext culture) {
        if ("R".equals(format)) {
            if (Double.isNaN(value) || Double.isInfinite(value)) {
                return String.valueOf(value);
            }
            String text = new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
            char mark = DecimalFormatSymbols.getInstance(culture.getLocale()).getDecimalSeparator();
            return text.replace('.', mark);
        }
        return new DecimalFormat(format, DecimalFormatSymbols.getInstance(culture.getLocale())).format(value);
    }
}
