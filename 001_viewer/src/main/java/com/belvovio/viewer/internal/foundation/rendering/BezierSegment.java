/*
 * Stores a cubic Bézier curve as four points. The three-point constructor turns a quadratic curve
 * into the same curve in cubic form, so a quadratic and a cubic segment are read the same way.
 */
package com.belvovio.viewer.internal.foundation.rendering;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;

/**
 * A cubic Bézier curve; made from a quadratic one, its controls are raised to cubic ones.
 */
public class BezierSegment extends ApsNode {
    private final PointF2 start;
    private final PointF2 control1;
    private final PointF2 control2;
    private final PointF2 end;

    public BezierSegment(PointF2 start, PointF2 control1, PointF2 control2, PointF2 end) {
        this.start = start;
        this.control1 = control1;
        this.control2 = control2;
        this.end = end;
    }

    public BezierSegment(PointF2 start, PointF2 control, PointF2 end) {
        this(start, lerp(start, control), lerp(end, control), end);
    }

    /**
     * Moves two thirds of the way from the endpoint toward the quadratic control. For example,
     * start (0,0) with control (3,0) gives (2,0).
     */
    private static PointF2 lerp(PointF2 from, PointF2 control) {
        return new PointF2(from.getX() + 2f / 3f * (control.getX() - from.getX()), from.getY() + 2f / 3f * (control.getY() - from.getY()));
    }

    public PointF2 getStart() {
        return start;
    }

    public PointF2 getControl1() {
        return control1;
    }

    public PointF2 getControl2() {
        return control2;
    }

    public PointF2 getEnd() {
        return end;
    }
}
