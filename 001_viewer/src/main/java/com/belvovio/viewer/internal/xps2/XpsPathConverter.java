/*
 * Converts a path made of figures and segments (lines, arcs, polylines, cubic and quadratic
 * Beziers) into two GraphicsPath objects: one for filling and one for stroking. The caller drives
 * it as a visitor: beginPath first, then startFigure for each figure, then one add call per
 * segment. The fill side tracks its pen in startPoint and the stroke side in currentPoint. The
 * wasStroked flag makes a stroked segment that follows an unstroked one open a new stroke figure.
 * Arcs become cubic Beziers, and quadratic Beziers are raised to cubics, so both builders only
 * ever receive lines and cubics.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.brushes2.GraphicsPath;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.c.a.pd.internal.fonts4.GeometryConverter;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.SizeF2;
import com.belvovio.viewer.internal.sync.Disposable;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.MathHelper;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class XpsPathConverter extends ResourceVisitor implements Disposable {
    /**
     * Used by computeArcFactor: a control offset at or below this fraction of the half-angle sine
     * is treated as zero.
     */
    private final static float tolerance = 0.000001f;

    /**
     * When true, every figure feeds the fill builder, and arcs, polylines and Beziers add nothing
     * to the stroke builder.
     */
    private boolean fillMode;
    /**
     * When false, a stroked line in a path with exactly one figure closes the last stroke figure.
     */
    private boolean openFigure;

    private boolean filled = false;
    /**
     * Despite the name, holds the number of figures in the path, set in beginPath.
     */
    private int segmentCount;

    private GraphicsPath fillBuilder;
    private GraphicsPath strokeBuilder;
    private Matrix2 transform;
    private PointF2 startPoint = PointF2.ShapingMode.origin();
    private PointF2 currentPoint = PointF2.ShapingMode.origin();
    private boolean wasStroked = false;

    XpsPathConverter() {
        this(true, false);
    }

    XpsPathConverter(boolean fillMode, boolean openFigure) {
        super(null);
        this.fillMode = fillMode;
        this.openFigure = openFigure;
    }

    GraphicsPath getFillBuilder() {
        return fillBuilder;
    }

    GraphicsPath getStrokeBuilder() {
        return strokeBuilder;
    }

    Matrix2 getTransform() {
        return transform;
    }

    /**
     * Opens a new fill figure and moves the fill pen to the given point, narrowing it to float.
     */
    private void beginFigure(Point2D p) {
        fillBuilder.markFigureStart();
        startPoint = new PointF2((float) p.getX(), (float) p.getY());
    }

    /**
     * Opens a new stroke figure at the given point. Segment methods call this when the previous
     * segment was not stroked, so unstroked gaps are not joined.
     */
    private void moveStroke(PointF2 p) {
        strokeBuilder.markFigureStart();
        currentPoint = p;
    }

    @Override
    void beginPath(XpsPath2 path) {
        // Both builders are created here, so every other method, dispose included, depends on
        // beginPath running first.
        segmentCount = path.getFigures().size();

        // EvenOdd is passed to GraphicsPath as 0, and any other rule as 1.
        int fillMode = path.getFillRule() == XpsFillRule.EvenOdd ? 0 : 1;
        fillBuilder = new GraphicsPath(fillMode);
        strokeBuilder = new GraphicsPath();

        // The transform is set only for a present, non-identity transform; otherwise the field
        // keeps its previous value, which is null on first use.
        if (path.getTransform() != null && !path.getTransform().isIdentity())
            transform = GeometryConverter.toInternalMatrix(path.getTransform().getMatrix());
    }

    @Override
    boolean startFigure(PathFigure figure) {
        filled = figure.isFilled();

        // The fill builder gets the figure if the figure itself is filled or the converter is in
        // fill mode.
        if (filled || fillMode) {
            beginFigure(figure.getPoint());

            // For a figure of kind 0, the start point goes in as a one-point line run so the
            // figure holds at least that point.
            if (figure.getKind() == 0)
                fillBuilder.addLines(new PointF2[] { startPoint });
        }

        currentPoint = new PointF2((float) figure.getPoint().getX(), (float) figure.getPoint().getY());
        // Resetting wasStroked makes the first stroked segment of the figure open a stroke figure
        // at its start point.
        wasStroked = false;

        return true;
    }

    @Override
    void addLine(PathFigure segment) {
        PointF2 p = new PointF2((float) segment.getPoint().getX(), (float) segment.getPoint().getY());

        // A stroked line is added only when the stroke builder already holds more than one point
        // and the end point differs from the pen. The fill builder is not touched here.
        if (segment.isStroked() && strokeBuilder.getPointCount() > 1 && !PointF2.isEqual(currentPoint, p)) {
            strokeBuilder.addLine(currentPoint, p);

            if (segmentCount == 1 && !openFigure)
                strokeBuilder.closeLastFigure();
        }

        // Clearing the flag means a following stroked arc, polyline or Bezier starts a new stroke
        // figure.
        wasStroked = false;
    }

    @Override
    void addArc(XpsArcSegment arc) {
        // The fill copy starts at the fill pen, and the stroke copy below starts at the stroke
        // pen, because the two pens can differ.
        if (filled || fillMode) {
            addArcSegments(startPoint, new PointF2((float) arc.getPoint().getX(), (float) arc.getPoint().getY()),
                    new SizeF2((float) arc.getSize().getWidth(), (float) arc.getSize().getHeight()), arc.getRotationAngle(),
                    arc.isLargeArc(), arc.getSweepDirection() == XpsSweepDirection.Clockwise, fillBuilder);
            startPoint = new PointF2((float) arc.getPoint().getX(), (float) arc.getPoint().getY());
        }

        if (!fillMode && arc.isStroked()) {
            if (!wasStroked)
                moveStroke(currentPoint);
            addArcSegments(currentPoint, new PointF2((float) arc.getPoint().getX(), (float) arc.getPoint().getY()),
                    new SizeF2((float) arc.getSize().getWidth(), (float) arc.getSize().getHeight()), arc.getRotationAngle(),
                    arc.isLargeArc(), arc.getSweepDirection() == XpsSweepDirection.Clockwise, strokeBuilder);
        }

        // Both the pen and the flag update even when neither builder took the arc.
        currentPoint = new PointF2((float) arc.getPoint().getX(), (float) arc.getPoint().getY());
        wasStroked = arc.isStroked();
    }


    @Override
    void addPolyline(PolyQuadBezierSegment segment) {
        // An empty polyline changes no state at all, not even the pens.
        if (segment.getPoints().length == 0)
            return;

        if (filled || fillMode) {
            List<PointF2> points = new ArrayList<>();
            // The run starts with the current fill pen, so the first line joins onto the previous
            // segment.
            points.add(startPoint);

            for (Point2D p : segment.getPoints()) {
                points.add(new PointF2((float) p.getX(), (float) p.getY()));
            }

            removeDuplicates(points);
            // The fill pen ends on the last point after repeats are removed.
            startPoint = points.get(points.size() - 1);

            fillBuilder.addLines(points.toArray(new PointF2[0]));
        }

        if (!fillMode && segment.isStroked()) {
            if (!wasStroked)
                moveStroke(currentPoint);
            List<PointF2> points = new ArrayList<>();
            points.add(currentPoint);

            for (Point2D p : segment.getPoints()) {
                points.add(new PointF2((float) p.getX(), (float) p.getY()));
            }

            removeDuplicates(points);

            strokeBuilder.addLines(points.toArray(new PointF2[0]));
        }

        // The stroke pen moves to the final point even when only the fill side was drawn.
        Point2D p = segment.getPoints()[segment.getPoints().length - 1];

        currentPoint = new PointF2((float) p.getX() , (float) p.getY());
        wasStroked = segment.isStroked();
    }


    /**
     * Drops each entry that is the same object as the entry kept before it, so consecutive repeats
     * of one instance collapse. It expects a non-empty list, and both callers add a first point
     * before calling.
     */
    private static void removeDuplicates(List<PointF2> points) {
        PointF2 prev = points.get(0);

        for (int i = 1; i < points.size(); ) {
            if (prev == points.get(i))
                points.remove(i);
            else
                prev = points.get(i++);
        }
    }

    @Override
    void addCubicBezier(PolyBezierSegment segment) {
        if (segment.getPoints().length == 0)
            return;

        if (filled || fillMode) {
            // Points are read as triples of control, control and end. The loop indexes i + 1 and i
            // + 2 unchecked, so the array must hold whole triples.
            for (int i = 0; i < segment.getPoints().length; i += 3) {
                PointF2 p1 = new PointF2((float) segment.getPoints()[i].getX(), (float) segment.getPoints()[i].getY());
                PointF2 p2 = new PointF2((float) segment.getPoints()[i + 1].getX(), (float) segment.getPoints()[i + 1].getY());
                PointF2 p3 = new PointF2((float) segment.getPoints()[i + 2].getX(), (float) segment.getPoints()[i + 2].getY());

                // A degenerate curve becomes a straight line inside handleDegenerate, and the pen
                // still advances to the end point.
                if (handleDegenerate(startPoint, p1, p2, p3, fillBuilder)) {
                    fillBuilder.addBezier(startPoint, p1, p2, p3);
                }
                startPoint = p3;
            }
        }

        if (!fillMode && segment.isStroked()) {
            if (!wasStroked)
                moveStroke(currentPoint);
            for (int i = 0; i < segment.getPoints().length; i += 3) {
                PointF2 p1 = new PointF2((float) segment.getPoints()[i].getX(), (float) segment.getPoints()[i].getY());
                PointF2 p2 = new PointF2((float) segment.getPoints()[i + 1].getX(), (float) segment.getPoints()[i + 1].getY());
                PointF2 p3 = new PointF2((float) segment.getPoints()[i + 2].getX(), (float) segment.getPoints()[i + 2].getY());

                if (handleDegenerate(currentPoint, p1, p2, p3, strokeBuilder)) {
                    strokeBuilder.addBezier(currentPoint, p1, p2, p3);
                }
                currentPoint = p3;
            }
        }

        Point2D last = segment.getPoints()[segment.getPoints().length - 1];
        currentPoint = new PointF2((float) last.getX(), (float) last.getY());
        wasStroked = segment.isStroked();
    }


    @Override
    void addQuadraticBezier(PolyQuadraticBezierSegment segment) {
        if (segment.getPoints().length == 0)
            return;

        if (filled || fillMode) {
            // Points come in pairs of control and end. Each pair becomes a cubic with the same
            // shape: for start 0, control 3 and end 6, the cubic controls are (0+6)/3 = 2 and
            // (6+6)/3 = 4.
            for (int i = 0; i < segment.getPoints().length; i += 2) {
                PointF2 p1 = new PointF2((float) segment.getPoints()[i + 1].getX(), (float) segment.getPoints()[i + 1].getY());
                // The naming is shifted here: p1 is the end point, and p2 and p3 are the two cubic
                // control points.
                PointF2 p2 = new PointF2(computeControlPoint(startPoint.getX(), segment.getPoints()[i].getX()), computeControlPoint(startPoint.getY(), segment.getPoints()[i].getY()));
                PointF2 p3 = new PointF2(computeControlPoint(p1.getX(), segment.getPoints()[i].getX()), computeControlPoint(p1.getY(), segment.getPoints()[i].getY()));

                if (handleDegenerate(startPoint, p2, p3, p1, fillBuilder)) {
                    fillBuilder.addBezier(startPoint, p2, p3, p1);
                }
                startPoint = p1;
            }
        }

        if (!fillMode && segment.isStroked()) {
            if (!wasStroked)
                moveStroke(currentPoint);
            for (int i = 0; i < segment.getPoints().length; i += 2) {
                PointF2 p1 = new PointF2((float) segment.getPoints()[i + 1].getX(), (float) segment.getPoints()[i + 1].getY());
                PointF2 p2 = new PointF2(computeControlPoint(currentPoint.getX(), segment.getPoints()[i].getX()), computeControlPoint(currentPoint.getY(), segment.getPoints()[i].getY()));
                PointF2 p3 = new PointF2(computeControlPoint(p1.getX(), segment.getPoints()[i].getX()), computeControlPoint(p1.getY(), segment.getPoints()[i].getY()));

                if (handleDegenerate(currentPoint, p2, p3, p1, strokeBuilder)) {
                    strokeBuilder.addBezier(currentPoint, p2, p3, p1);
                }
                currentPoint = p1;
            }
        }

        Point2D last = segment.getPoints()[segment.getPoints().length - 1];
        currentPoint = new PointF2((float) last.getX(), (float) last.getY());
        wasStroked = segment.isStroked();
    }

    /**
     * Turns an elliptical arc from currPoint to p into cubic Beziers on the given builder. segNo
     * returns the outcome: -1 or 0 mean a plain line, and a positive value gives the number of
     * cubic segments.
     */
    private void addArcSegments(PointF2 currPoint, PointF2 p, SizeF2 size, float rotateAngle, boolean largeArc,
                                boolean sweep, final GraphicsPath builder) {
        int[] segNo = new int[]{0};

        List<PointF2> bezier = computeArcPoints(currPoint.getX(), currPoint.getY(),
                size.getWidth(), size.getHeight(), rotateAngle, largeArc, sweep, p.getX(), p.getY(), segNo);

        switch (segNo[0]) {
            case -1:
                builder.addLine(currPoint, p);
                return; // invalid params
            case 0:
                builder.addLine(currPoint, p);
                return; // draw straight line
        }

        // The list holds three points per cubic. The start of each cubic is the previous cubic's
        // end, or currPoint for the first one.
        for (int i = 0; i < bezier.size(); i += 3) {
            PointF2 p0 = (i == 0) ? currPoint : bezier.get(i - 1);
            PointF2 p1 = bezier.get(i);
            PointF2 p2 = bezier.get(i + 1);
            PointF2 p3 = bezier.get(i + 2);

            if (handleDegenerate(p0, p1, p2, p3, builder)) {
                builder.addBezier(p0, p1, p2, p3);
            }
        }
    }

    /**
     * Converts an endpoint-described arc to center form, splits the sweep into one to four pieces,
     * and returns three points per piece. It returns null, with segNo set to -1 or 0, when the arc
     * collapses to a line.
     */
    private static List<PointF2> computeArcPoints(float startX, float startY, float a, float b, float param, boolean arc,
                                                  boolean sweep, float translateX, float translateY, int[] segNo) {
        float cx = 0;
        float cy = 0;
        float fS = 1e-12F; // threshold below which the arc is treated as degenerate
        // Converts degrees to radians, which is pi/180.
        float deg2rad = 0.017453292F;
        float epsilon = 0;

        // check for invalid result
        segNo[0] = -1;

        // Stages: 1. Parameter adjustments. 2. compute center (cx,cy). 3. Compute start / stop angles
        // half of the vector from the start point to the end point
        float dx2 = (translateX - startX) / 2;
        // Half the chord from the start point to the end point.
        float dy2 = (translateY - startY) / 2;

        float dotProd = dx2 * dx2 + dy2 * dy2;

        // Start and end points that are practically the same leave segNo at -1, and the caller
        // draws a line.
        if (dotProd < fS) {
            return null;
        }
        epsilon = fS;

        // radii must not be negligible compared to the chord
        float[] a1 = {a};
        float[] b1 = {b};
        // Both squared radii must exceed the squared half chord times the threshold. Otherwise
        // segNo becomes 0 and the arc falls back to a line.
        if (clampRoot(dotProd, epsilon, a1) && clampRoot(dotProd, epsilon, b1))
            epsilon = 0;
        a = a1[0];
        b = b1[0];

        if (epsilon != 0) {
            segNo[0] = 0;
            return null;
        }

        if (a == 0 || b == 0) {
            segNo[0] = 0;
            return null;
        }
        // Rotating by the negative angle brings the half chord into the ellipse's own axes.
        float angle = (-param) * deg2rad;
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);

        // rotate the half chord into the ellipse's frame
        float x1Dash = dx2 * cos - dy2 * sin;
        float y1Dash = dx2 * sin + dy2 * cos;

        // half chord scaled to the unit circle
        float x1Scaled = x1Dash / a;
        float y1Scaled = y1Dash / b;
        // The squared length of the half chord on the unit circle. A value above 1 means the radii
        // are too small to reach both points.
        float scaledLengthSq = x1Scaled * x1Scaled + y1Scaled * y1Scaled;

        float cxDash;
        float cyDash;
        // Radii that are too small are scaled up by sqrt(scaledLengthSq) so the chord becomes a
        // diameter, and the center sits at the midpoint. Example: a value of 4 doubles both radii.
        boolean areRadiiCorrect = scaledLengthSq > 1;
        if (areRadiiCorrect) {
            float root = (float) (Math.sqrt(scaledLengthSq));
            a = root * a;
            b = root * b;
            cyDash = 0;
            cxDash = 0;
            x1Scaled = x1Scaled / root;
            y1Scaled = y1Scaled / root;
        } else {
            // non-zero centre factor
            float centreFactor = (float) Math.sqrt((1 - scaledLengthSq) / scaledLengthSq);

            // The large-arc and sweep flags pick which of the two possible centers is used.
            if (arc != sweep) {
                cxDash = -centreFactor * y1Scaled;
                cyDash = centreFactor * x1Scaled;
            } else {
                cxDash = centreFactor * y1Scaled;
                cyDash = -centreFactor * x1Scaled;
            }
        }

        // cc points from the center to the start, and co points from the center to the end, both
        // on the unit circle.
        PointF2 cc = new PointF2(-x1Scaled - cxDash, -y1Scaled - cyDash);
        PointF2 co = new PointF2(x1Scaled - cxDash, y1Scaled - cyDash);

        // Maps unit-circle coordinates back to user space: scale by the radii, rotate, and move to
        // the chord midpoint. The center offset is added only when a separate center was computed.
        Matrix2 m = new Matrix2(cos * a, -sin * a, sin * b, cos * b, (translateX + startX) / 2.0f, (translateY + startY) / 2.0f);
        if (!areRadiiCorrect)
            m.translateOrdered(m.getM11() * cxDash + m.getM12() * cyDash, m.getM21() * cxDash + m.getM22() * cyDash, 1);

        // compute start - stop angles
        float[] d1 = {0};
        float[] d2 = {0};
        computeAngles(cc.copy(), co.copy(), arc, sweep, d1, d2, segNo);
        float deltaX = d1[0];
        float deltaY = d2[0];

        // With radius 1 this gives the standard control length. For a quarter circle, k = 4(1 -
        // 0.7071)/0.7071/3 ≈ 0.5523. It is negated for counter-clockwise sweeps.
        float k = computeArcFactor(deltaX, 1);
        if (!sweep) k = -k;

        // Each control point sits along the tangent at an arc point: the radius vector rotated a
        // quarter turn and scaled by k.
        float dx1 = -k * cc.getY();
        float dy1 = k * cc.getX();
        List<PointF2> bp = new LinkedList<>();
        // Each pass rotates cc by the per-piece angle to find the next arc point and emits two
        // controls plus that end point.
        for (int i = 1; i < segNo[0]; ++i) {
            PointF2 c3 = new PointF2(cc.getX() * deltaX - cc.getY() * deltaY, cc.getX() * deltaY + cc.getY() * deltaX);
            float dx2_1 = -k * c3.getY();
            float dy2_1 = k * c3.getX();

            bp.add(m.transformPoint(new PointF2(cc.getX() + dx1, cc.getY() + dy1)).copy());
            bp.add(m.transformPoint(new PointF2(c3.getX() - dx2_1, c3.getY() - dy2_1)).copy());
            bp.add(m.transformPoint(c3.copy()).copy());

            c3.assign(cc); // cc = c3;
            dx1 = dx2_1;
            dy1 = dy2_1;
        }
        float dxEnd = -k * co.getY();
        float dyEnd = k * co.getX();
        bp.add(m.transformPoint(new PointF2(cc.getX() + dx1, cc.getY() + dy1)).copy());
        bp.add(m.transformPoint(new PointF2(co.getX() - dxEnd, co.getY() - dyEnd)).copy());
        // The last point is the exact requested end rather than a transformed one, so rounding
        // cannot move where the arc ends.
        bp.add(new PointF2(translateX, translateY));

        return bp;
    }

    /**
     * Returns whether the squared radius exceeds dotProd * epsilon, and sets a negative radius
     * that passes to 0.
     */
    private static boolean clampRoot(float dotProd, float epsilon, float[] a) {
        boolean sf = (a[0] * a[0] > dotProd * epsilon);
        if (sf && a[0] < 0)
            a[0] = 0;
        return sf;
    }

    /**
     * Derives the cosine and sine between the start and end unit vectors, picks a piece count from
     * 1 to 4 by quadrant and the large-arc flag, then replaces them with the cosine and sine of
     * one piece's angle.
     */
    private static void computeAngles(PointF2 v1, PointF2 v2, boolean arc, boolean sweep, float[] cosd, float[] sind, int[] segNo) {
        cosd[0] = v1.getX() * v2.getX() + v1.getY() * v2.getY();
        sind[0] = v1.getX() * v2.getY() - v1.getY() * v2.getX();

        float deltaAngle = 0;
        if (cosd[0] >= 0) {
            // 0 to 90 or 270 to 360
            if (!arc) {
                segNo[0] = 1;    // 1st region <0,pi/2>
                return;
            }
            segNo[0] = 4;        // 4th region <3*pi/2, 2*pi>
        } else {
            // An obtuse angle needs 3 pieces for a large arc and 2 otherwise.
            segNo[0] = arc ? 3 : 2;
            // 2nd region <pi/2,pi>, 3rd region <pi, 3*pi/2>
        }

        deltaAngle = (float) Math.atan2(sind[0], cosd[0]);
        // The signed angle is wrapped by a full turn so its sign matches the sweep direction:
        // positive when clockwise, negative otherwise.
        if (sweep) {
            if (deltaAngle < 0)
                deltaAngle = deltaAngle + 6.2831855F;
        } else if (deltaAngle > 0) {
            deltaAngle = deltaAngle - 6.2831855F;
        }
        deltaAngle = deltaAngle / segNo[0];
        cosd[0] = (float) Math.cos(deltaAngle);
        sind[0] = (float) Math.sin(deltaAngle);
    }

    /**
     * With x = cos²(θ/2) and y = sin²(θ/2), this returns 4(r - s)/(3z), or 0 when x is negative, y
     * is not positive, or the result is within tolerance.
     */
    private static float computeArcFactor(float cosd, float r) {
        float k = 0;

        float c = r * r;
        float x = (cosd + c) / 2;

        if (x < 0)
            return k;
        float y = c - x;
        if (y <= 0)
            return k;
        float z = (float) Math.sqrt(y);
        float s = (float) Math.sqrt(x);

        if (4 * (r - s) / 3 <= z * tolerance)
            k = 0;
        else
            k = 4 * (r - s) / z / 3;

        return k;
    }

    /**
     * If all four points have equal squared x and equal squared y, it emits a straight line from
     * p0 to p3 and returns false, so the caller skips the Bezier.
     */
    private boolean handleDegenerate(PointF2 p0, PointF2 p1, PointF2 p2, PointF2 p3, GraphicsPath builder) {
        if (MathHelper.power(p0.getX(), 2) == MathHelper.power(p1.getX(), 2) && MathHelper.power(p0.getY(), 2) == MathHelper.power(p1.getY(), 2) &&
                MathHelper.power(p1.getX(), 2) == MathHelper.power(p2.getX(), 2) && MathHelper.power(p1.getY(), 2) == MathHelper.power(p2.getY(), 2) &&
                MathHelper.power(p2.getX(), 2) == MathHelper.power(p3.getX(), 2) && MathHelper.power(p2.getY(), 2) == MathHelper.power(p3.getY(), 2)) {
            builder.addLine(p0, p3);
            return false;
        }

        return true;
    }

    private static float computeControlPoint(double p0, double p) {
        return (float) (p0 + 2 * p) / 3;
    }

    /**
     * Disposes both builders, so it must follow beginPath.
     */
    @Override
    public void dispose() {
        fillBuilder.dispose();
        strokeBuilder.dispose();
    }
}
