package com.belvovio.viewer.internal.c.a.pd.internal.ms.System;

import com.belvovio.viewer.internal.c.a.n.internal.globalization.CultureInfo2;
import com.belvovio.viewer.internal.exceptions.NotSupportedException2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Single-precision helpers: exact comparison, invariant parsing and pattern formatting.
 */
public final class FloatHelper {
    private FloatHelper() {
    }

    /**
     * Exact equality, except that NaN equals NaN (as float.Equals in .NET).
     */
    public static boolean isEqual(float a, float b) {
        return Float.compare(a, b) == 0 || a == b;
    }

    public static boolean areEqual(float a, float b) {
        return isEqual(a, b);
    }

    public static boolean isNaN(float value) {
        return Float.isNaN(value);
    }

    public static int compare(float a, float b) {
        return Float.compare(a, b);
    }

    /**
     * Parses with the invariant culture (a dot as decimal separator); the style only names the
     * accepted parts, and leading and trailing white space is always allowed. Text that is not a
     * number throws NotSupportedException2.
     */
    public static float parse(String value, int styles, CultureInfo2 culture) {
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            throw new NotSupportedException2("Not a number: " + value);
        }
    }

    /**
     * Formats with a .NET custom pattern such as "0.#####" and the invariant culture.
     */
    public static String format(float value, String pattern, CultureInfo2 culture) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
    }
}
