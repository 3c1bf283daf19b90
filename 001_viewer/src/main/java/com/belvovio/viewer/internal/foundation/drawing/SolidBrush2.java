/*
 * Holds one fixed colour as a fill, built either from a DrColor or from an AWT colour.
 */
package com.belvovio.viewer.internal.foundation.drawing;

/**
 * A fill with one colour.
 */
public class SolidBrush2 extends Brush2 {
    private final DrColor color;

    public SolidBrush2(DrColor color) {
        this.color = color;
    }

    public SolidBrush2(java.awt.Color color) {
        // Passes alpha first, then red, green and blue.
        this(new DrColor(color.getAlpha(), color.getRed(), color.getGreen(), color.getBlue()));
    }

    public DrColor getColor() {
        return color;
    }
}
