package com.belvovio.viewer.internal.visio;

/**
 * Collects a spline of a Geometry section from its rows as they are handed over
 * (Coordinate.applyTo), as the CurveSource of a SplineCurve: a SplineStart opens the spline with
 * its control point, its first knots and its degree, each SplineKnot that follows adds a control
 * point and a knot. C of the start is the last knot, which closes the knot vector.
 */
class PathGeometryBuilder extends CurveSource {
    private double lastKnot;

    void startSpline(SplineStart start) {
        clear();
        // B is the first knot and A the second; D is the degree.
        super.getKnots().add(start.getB().getValue());
        super.getKnots().add(start.getA().getValue());
        addPoint(start.getX().getValue(), start.getY().getValue());
        lastKnot = start.getC().getValue();
        setDegree(start.getD().getValue());
    }

    void addSplineKnot(SplineKnot knot) {
        addPoint(knot.getX().getValue(), knot.getY().getValue());
        super.getKnots().add(knot.getA().getValue());
    }

    /**
     * The knot vector so far, closed by the start's last knot.
     */
    @Override
    java.util.List<Double> getKnots() {
        java.util.List<Double> all = new java.util.ArrayList<>(super.getKnots());
        all.add(lastKnot);
        return all;
    }
}
