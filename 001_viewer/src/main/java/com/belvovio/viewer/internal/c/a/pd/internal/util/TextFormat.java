package com.belvovio.viewer.internal.c.a.pd.internal.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * How a page renderer writes numbers in markup: invariant culture, at most the given number of
 * decimals (3 by default).
 */
public class TextFormat {
    private final DecimalFormat format;

    public TextFormat() {
        this(3);
    }

    public TextFormat(int decimals) {
        format = new DecimalFormat(decimals == 0 ? "0" : "0." + "#".repeat(decimals), DecimalFormatSymbols.getInstance(Locale.ROOT));
    }

    public String format(double value) {
        return format.format(value);
    }
}
