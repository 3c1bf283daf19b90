package com.belvovio.viewer.internal.drawing5;

/**
 * A gradient colour at an offset from 0 to 1.
 */
public class GradientStop2 {
    private final Color2 color;
    private final float offset;

    public GradientStop2(Color2 color, float offset) {
        this.color = color;
        this.offset = offset;
    }

    public Color2 getColor() {
        return color;
    }

    public float getOffset() {
        return offset;
    }
}
