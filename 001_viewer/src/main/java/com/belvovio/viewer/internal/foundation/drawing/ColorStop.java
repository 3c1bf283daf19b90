package com.belvovio.viewer.internal.foundation.drawing;

/**
 * A gradient stop: a colour at an offset from 0 to 1.
 */
public class ColorStop {
    private final DrColor color;
    private final float offset;

    public ColorStop(DrColor color, float offset) {
        this.color = color;
        this.offset = offset;
    }

    public DrColor getColor() {
        return color;
    }

    public float getOffset() {
        return offset;
    }
}
