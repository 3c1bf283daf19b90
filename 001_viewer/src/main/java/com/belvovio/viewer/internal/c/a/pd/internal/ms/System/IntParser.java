package com.belvovio.viewer.internal.c.a.pd.internal.ms.System;

import com.belvovio.viewer.internal.c.a.n.internal.globalization.CultureInfo2;

/**
 * Integer parsing and formatting in the .NET number-style terms: style 515 (bit 0x200,
 * AllowHexSpecifier) reads hexadecimal digits; any other style reads decimal digits with optional
 * surrounding white space and sign.
 */
public final class IntParser {
    private static final int ALLOW_HEX = 0x200;

    private IntParser() {
    }

    public static int parse(String value) {
        return parse(value, 7);
    }

    /**
     * Hexadecimal text is read as an unsigned 32-bit value, so "80FF0000" gives a negative int.
     */
    public static int parse(String value, int styles) {
        String text = value.trim();
        if ((styles & ALLOW_HEX) != 0) {
            return (int) Long.parseLong(text, 16);
        }
        return Integer.parseInt(text.startsWith("+") ? text.substring(1) : text);
    }

    public static int parse(String value, CultureInfo2 culture) {
        return parse(value);
    }

    public static int parse(String value, int styles, CultureInfo2 culture) {
        return parse(value, styles);
    }

    public static String toString(int value) {
        return Integer.toString(value);
    }
}
