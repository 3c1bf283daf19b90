/*
 * A float rectangle of left, top, width and height. It can be built from numbers, from a float
 * point and size, or from an integer rectangle through to_RectangleF, and it offers intersection
 * and containment tests based on the inherited edge accessors.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.drawing3;

import com.belvovio.viewer.internal.c.a.i.internal.drawing6.SizeF;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.codepages.Rectangle2;
import com.belvovio.viewer.internal.drawing6.RectF;

/**
 * A rectangle in float coordinates: left, top, width, height.
 */
public class RectangleF2 extends RectF {
    public RectangleF2() {
        super(0, 0, 0, 0);
    }

    public RectangleF2(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public RectangleF2(PointF2 location, SizeF size) {
        super(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    public static RectangleF2 to_RectangleF(Rectangle2 rectangle) {
        return new RectangleF2(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    /**
     * The overlap of the two rectangles; an empty rectangle when they do not overlap.
     */
    public static RectangleF2 intersect(RectangleF2 a, RectangleF2 b) {
        // The overlap runs from the larger left and top edges to the smaller right and bottom
        // edges: with a and b spanning 0..10 and 5..15 on both axes, the result starts at 5,5 and
        // is 5 by 5.
        float left = Math.max(a.getLeft(), b.getLeft());
        float top = Math.max(a.getTop(), b.getTop());
        float right = Math.min(a.getRight(), b.getRight());
        float bottom = Math.min(a.getBottom(), b.getBottom());
        // Only a real gap gives the all-zero rectangle; edges that just touch give a zero-width or
        // zero-height rectangle at the shared edge.
        if (right < left || bottom < top) {
            return new RectangleF2();
        }
        return new RectangleF2(left, top, right - left, bottom - top);
    }

    public SizeF getSize() {
        return getStyle();
    }

    /**
     * Whether the other rectangle lies entirely inside this one.
     */
    public boolean contains(RectangleF2 other) {
        // Edges count as inside, so a rectangle contains itself.
        return getX() <= other.getX() && other.getRight() <= getRight() && getY() <= other.getY() && other.getBottom() <= getBottom();
    }
}
