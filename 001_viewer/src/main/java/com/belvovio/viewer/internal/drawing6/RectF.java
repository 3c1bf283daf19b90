package com.belvovio.viewer.internal.drawing6;

import com.belvovio.viewer.internal.c.a.i.internal.drawing6.SizeF;

/**
 * A mutable rectangle given by its top-left corner, width and height.
 */
public class RectF {
    public static final RectF EMPTY = new RectF(0, 0, 0, 0);

    private float x;
    private float y;
    private float width;
    private float height;

    public RectF(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public RectF(FloatPoint location, SizeF size) {
        this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    public RectF copy() {
        return new RectF(x, y, width, height);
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

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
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

    public FloatPoint getLocation() {
        return new FloatPoint(x, y);
    }

    /**
     * The size (width, height).
     */
    public SizeF getStyle() {
        return new SizeF(width, height);
    }

    /**
     * Grows the rectangle by dx on the left and right and by dy on the top and bottom.
     */
    public void inflate(float dx, float dy) {
        x -= dx;
        y -= dy;
        width += 2 * dx;
        height += 2 * dy;
    }

    /**
     * The smallest rectangle holding both; an empty rectangle (zero size) is ignored.
     */
    public static RectF union(RectF a, RectF b) {
        if (a == null || a.width <= 0 && a.height <= 0) {
            return b;
        }
        if (b == null || b.width <= 0 && b.height <= 0) {
            return a;
        }
        float left = Math.min(a.x, b.x);
        float top = Math.min(a.y, b.y);
        return new RectF(left, top, Math.max(a.getRight(), b.getRight()) - left, Math.max(a.getBottom(), b.getBottom()) - top);
    }
}
