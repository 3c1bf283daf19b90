/*
 * An immutable integer width and height, since both fields are final.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.graphics6;

/**
 * A size with integer width and height.
 */
public class Size2 {
    public static final Size2 Empty = new Size2(0, 0);

    private final int width;
    private final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Gives an equal but separate instance.
     */
    public Size2 copy() {
        return new Size2(width, height);
    }

    /**
     * Matches on width and height, not on identity, so a copy is equal to its original.
     */
    public static boolean areEqual(Size2 a, Size2 b) {
        return a.width == b.width && a.height == b.height;
    }
}
