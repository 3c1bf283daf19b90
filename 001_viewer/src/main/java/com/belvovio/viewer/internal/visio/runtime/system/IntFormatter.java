package com.belvovio.viewer.internal.visio.runtime.system;

import com.belvovio.viewer.internal.visio.runtime.system.globalization.CultureSettings;

/**
 * Integer text in the .NET manner: surrounding spaces and a leading '+' are allowed.
 */
public final class IntFormatter {
    private IntFormatter() {
    }

    /**
     * @throws NumberFormatException when the text is not an int.
     */
    public static int parse(String text) {
        String value = text.trim();
        return Integer.parseInt(value.startsWith("+") ? value.substring(1) : value);
    }

    public static String format(int value) {
        return Integer.toString(value);
    }

    /**
     * Integers carry no group separators, so every culture writes the same digits.
     */
    public static String format(int value, CultureSettings culture) {
        return format(value);
    }
}
