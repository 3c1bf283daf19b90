/*
 * Holds one cubic curve as four FloatPoints and adds it to a Path2D.Float; accept hands the
 * segment to the visitor's visitBezier. appendTo starts a subpath at the curve's start or links to
 * it from the current point with a straight line, so that consecutive segments form one connected
 * path.
 */
package com.belvovio.viewer.internal.drawing.paths;

import com.belvovio.viewer.internal.core.api.impl.internal.paths.Node;
import com.belvovio.viewer.internal.drawing6.FloatPoint;

import java.awt.geom.Path2D;

/**
 * One cubic Bézier curve.
 */
public class BezierSegment extends Node {
    private final Curve curve;

    public BezierSegment(FloatPoint start, FloatPoint control1, FloatPoint control2, FloatPoint end) {
        curve = new Curve(start, control1, control2, end);
    }

    public Curve getCurve() {
        return curve;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        // Double dispatch: the visitor's Bézier-specific method is called with this segment.
        visitor.visitBezier(this);
    }

    /**
     * With no current point (an empty path) it moves to the start; otherwise it draws a line from
     * where the path ends to the start, of zero length when that end already equals the start.
     */
    void appendTo(Path2D.Float shape) {
        if (shape.getCurrentPoint() == null) {
            shape.moveTo(curve.start.getX(), curve.start.getY());
        } else {
            shape.lineTo(curve.start.getX(), curve.start.getY());
        }
        // curveTo takes the current point, now the curve's start, as its first point.
        shape.curveTo(curve.control1.getX(), curve.control1.getY(), curve.control2.getX(), curve.control2.getY(),
                curve.end.getX(), curve.end.getY());
    }

    /**
     * Start, two control points and end of a cubic curve.
     */
    public static final class Curve {
        private final FloatPoint start;
        private final FloatPoint control1;
        private final FloatPoint control2;
        private final FloatPoint end;

        /**
         * Package-private, so only classes in this package can create a Curve.
         */
        Curve(FloatPoint start, FloatPoint control1, FloatPoint control2, FloatPoint end) {
            this.start = start;
            this.control1 = control1;
            this.control2 = control2;
            this.end = end;
        }

        public FloatPoint getStart() {
            return start;
        }

        public FloatPoint getControl1() {
            return control1;
        }

        public FloatPoint getControl2() {
            return control2;
        }

        public FloatPoint getEnd() {
            return end;
        }
    }
}
