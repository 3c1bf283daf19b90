package com.belvovio.viewer.internal.common.lib.imaging.internal.drawing6;

import com.belvovio.viewer.internal.drawing6.FloatPoint;

/**
 * A width and height in floats.
 */
public class FloatSize {
    private final float width;
    private final float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The size as a point (width, height).
     */
    public FloatPoint getPoint() {
        return new FloatPoint(width, height);
    }
}
