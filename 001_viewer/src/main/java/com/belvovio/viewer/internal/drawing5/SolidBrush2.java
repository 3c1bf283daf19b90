/*
 * Brush of type 0 that paints a single colour; it has no colour entries beyond that colour, so its
 * count is 0.
 */
package com.belvovio.viewer.internal.drawing5;

/**
 * Fills with one colour.
 */
public class SolidBrush2 extends Brush2 {
    private final Color2 color;

    public SolidBrush2(Color2 color) {
        this.color = color;
    }

    public Color2 getColor() {
        return color;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
