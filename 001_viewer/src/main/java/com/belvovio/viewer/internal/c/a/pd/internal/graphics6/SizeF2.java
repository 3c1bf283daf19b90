package com.belvovio.viewer.internal.c.a.pd.internal.graphics6;

/**
 * A size with float width and height.
 */
public class SizeF2 {
    public static final SizeF2 Empty = new SizeF2(0f, 0f);

    private final float width;
    private final float height;

    public SizeF2(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public SizeF2 copy() {
        return new SizeF2(width, height);
    }
}
