package com.belvovio.viewer.internal.c.a.pd.internal.fonts4;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Numbers as XPS attribute text: at most two decimals, a dot as separator ("1.5", "2", "0.33").
 */
public final class ValueFormatter {
    private ValueFormatter() {
    }

    public static String formatDouble2Decimals(double value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
    }
}
