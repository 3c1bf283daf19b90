/*
 * Immutable float pair fixed at construction; no range check is made, so negative or NaN sizes
 * pass through unchanged.
 */
package com.belvovio.viewer.internal.c.a.i.internal.drawing6;

/**
 * A width and height in floats.
 */
public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
