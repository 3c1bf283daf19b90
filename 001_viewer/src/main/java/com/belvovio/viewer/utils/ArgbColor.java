/*
 * Immutable colour that converts between java.awt.Color, the library's system Color wrapper and an
 * uppercase hex string. A separate empty flag marks no colour: a null input to either factory
 * yields the empty instance, which gives null for AWT and hex output.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

public class ArgbColor {

    private final int alpha;
    private final int red;
    private final int green;
    private final int blue;
    private final boolean empty;

    private ArgbColor(int alpha, int red, int green, int blue, boolean empty) {
        // A component of -1 is replaced by 255, so (-1, 10, 20, 30) stores alpha 255; any other
        // value is kept as given.
        this.alpha = alpha == -1 ? 255 : alpha;
        this.red = red == -1 ? 255 : red;
        this.green = green == -1 ? 255 : green;
        this.blue = blue == -1 ? 255 : blue;
        this.empty = empty;
    }

    public static ArgbColor empty() {
        return new ArgbColor(0, 0, 0, 0, true);
    }

    public static ArgbColor fromSystemColor(Color color) {
        if (color == null) {
            return empty();
        }
        return fromAwtColor(color.getNativeObject());
    }

    public static ArgbColor fromAwtColor(java.awt.Color color) {
        if (color == null) {
            return empty();
        }
        ArgbColor argbColor =
                new ArgbColor(color.getAlpha(), color.getRed(), color.getGreen(), color.getBlue(), false);
        return argbColor;
    }

    /**
     * The empty flag isn't consulted, so the empty instance converts to a colour with all four
     * components 0.
     */
    public Color toSystemColor() {
        return Color.fromArgb(alpha, red, green, blue);
    }

    public java.awt.Color toAwtColor() {
        if (empty) {
            return null;
        }
        return new java.awt.Color(red, green, blue, alpha);
    }

    public String toHexString() {
        if (empty) {
            return null;
        }
        // A fully transparent, non-empty colour gives an empty string, not null. Otherwise alpha
        // is dropped: red 255, green 128, blue 0 gives "#FF8000".
        if (alpha == 0) {
            return "";
        }
        String RGBStyle = String.format("#%02x%02x%02x", red, green, blue).toUpperCase();
        return RGBStyle;
    }

    public boolean isEmpty() {
        // True for the empty instance, or when the converted system colour reports itself empty.
        return empty || toSystemColor().isEmpty();
    }

}
