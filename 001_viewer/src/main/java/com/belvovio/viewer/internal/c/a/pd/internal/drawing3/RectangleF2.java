package com.belvovio.viewer.internal.c.a.pd.internal.drawing3;

import com.belvovio.viewer.internal.c.a.i.internal.drawing6.SizeF;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.drawing3.Rectangle2;

/**
 * A rectangle in float coordinates: left, top, width, height.
 */
public class RectangleF2 {
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public RectangleF2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public RectangleF2(PointF2 location, SizeF size) {
        this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    public static RectangleF2 to_RectangleF(Rectangle2 rectangle) {
        return new RectangleF2(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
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

    public SizeF getSize() {
        return new SizeF(width, height);
    }

    /**
     * Whether the other rectangle lies entirely inside this one.
     */
    public boolean contains(RectangleF2 other) {
        return x <= other.x && other.x + other.width <= x + width && y <= other.y && other.y + other.height <= y + height;
    }
}
