package com.belvovio.viewer.internal.visio.runtime.system;

import com.belvovio.viewer.internal.visio.runtime.system.globalization.CultureSettings;

/**
 * Integer text in the invariant form: optional minus sign and decimal digits.
 */
public final class IntFormatter {
    private IntFormatter() {
    }

    public static String format(int value) {
        return Integer.toString(value);
    }

    /**
     * Integers are written the same way in every culture of the table.
     */
    public static String format(int value, CultureSettings culture) {
        return Integer.toString(value);
    }

    /**
     * @throws NumberFormatException when the text is not an int; surrounding blanks are allowed.
     */
    public static int parse(String text) {
        return Integer.parseInt(text.trim());
    }

    public static int parseInt(String text) {
        return parse(text);
    }
}
