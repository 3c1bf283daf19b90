package com.belvovio.viewer.internal.foundation.rendering;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.Rectangle2;

/**
 * A figure of a path: its segments are its children.
 */
public class PathFigure2 extends DeferredEntry {
    private boolean closed;

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    /**
     * Adds the four sides of the rectangle, clockwise from its top-left corner.
     */
    public void addRectangle(Rectangle2 r) {
        PolyLineSegment2 sides = new PolyLineSegment2(new PointF2(r.getLeft(), r.getTop()), new PointF2(r.getRight(), r.getTop()));
        sides.getPoints().add(new PointF2(r.getRight(), r.getBottom()));
        sides.getPoints().add(new PointF2(r.getLeft(), r.getBottom()));
        addNode(sides);
    }

    /**
     * Adds cubic Bézier segments through the points: the first is the start, then three points per
     * segment (two controls and the end).
     */
    public void addBezierSegments(PointF2[] points) {
        for (int i = 1; i + 2 < points.length; i += 3) {
            addNode(new BezierSegment(points[i - 1].copy(), points[i].copy(), points[i + 1].copy(), points[i + 2].copy()));
        }
    }
}
