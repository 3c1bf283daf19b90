package com.belvovio.viewer.internal.visio.runtime.system;

import com.belvovio.viewer.internal.visio.runtime.system.globalization.CultureSettings;

/**
 * Floating-point text. Drawings write numbers with a dot, whatever the culture.
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    /**
     * @throws NumberFormatException when the text is not a number.
     */
    public static double parseDouble(String text, CultureSettings culture) {
        return Double.parseDouble(text.trim());
    }
}
