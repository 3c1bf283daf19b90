package com.belvovio.viewer.internal.c.a.pd.internal.graphics6;

/**
 * A rectangle with float position and size.
 */
public class Rectangle2 {
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public Rectangle2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getLeft() {
        return x;
    }

    public float getTop() {
        return y;
    }

    public float getRight() {
        return x + width;
    }

    public float getBottom() {
        return y + height;
    }

    public PointF2 getLocation() {
        return new PointF2(x, y);
    }

    public SizeF2 getSize() {
        return new SizeF2(width, height);
    }

    /**
     * This rectangle (as a new instance).
     */
    public Rectangle2 getBounds() {
        return new Rectangle2(x, y, width, height);
    }

    /**
     * The smallest rectangle holding both.
     */
    public static Rectangle2 union(Rectangle2 a, Rectangle2 b) {
        float left = Math.min(a.x, b.x);
        float top = Math.min(a.y, b.y);
        return new Rectangle2(left, top, Math.max(a.getRight(), b.getRight()) - left, Math.max(a.getBottom(), b.getBottom()) - top);
    }
}
