package com.belvovio.viewer.internal.c.a.pd.internal.graphics6;

import com.belvovio.viewer.internal.drawing6.RectF;

/**
 * A rectangle with float position and size (the project's {@link RectF}), with its size as a
 * {@link SizeF2}.
 */
public class Rectangle2 extends RectF {
    public Rectangle2(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public SizeF2 getSize() {
        return new SizeF2(getWidth(), getHeight());
    }

    /**
     * This rectangle (as a new instance).
     */
    public Rectangle2 getBounds() {
        return new Rectangle2(getX(), getY(), getWidth(), getHeight());
    }

    /**
     * The smallest rectangle holding both (see {@link RectF#union}).
     */
    public static Rectangle2 unionOf(Rectangle2 a, Rectangle2 b) {
        RectF u = RectF.union(a, b);
        return new Rectangle2(u.getX(), u.getY(), u.getWidth(), u.getHeight());
    }
}
