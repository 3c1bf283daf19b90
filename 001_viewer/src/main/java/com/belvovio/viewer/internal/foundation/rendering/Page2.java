package com.belvovio.viewer.internal.foundation.rendering;

/**
 * A page of the APS tree: a canvas with a size in points.
 */
public class Page2 extends Canvas2 {
    private final float width;
    private final float height;

    public Page2(float width, float height) {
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
