package com.belvovio.viewer.internal.visio;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a spline of a Geometry section from its rows as they are handed over
 * (Coordinate.applyTo): a SplineStart opens the spline with its first control point, its knots and
 * its degree, each SplineKnot that follows adds a control point and a knot. B of the start is the
 * last knot, which closes the knot vector.
 */
class PathGeometryBuilder {
    private final List<double[]> points = new ArrayList<>();
    private final List<Double> knots = new ArrayList<>();
    private double lastKnot;
    private int degree;

    void startSpline(SplineStart start) {
        points.clear();
        knots.clear();
        // C is the first knot and A the second; D is the degree.
        knots.add(start.getC().getValue());
        knots.add(start.getA().getValue());
        points.add(new double[]{start.getX().getValue(), start.getY().getValue()});
        lastKnot = start.getB().getValue();
        degree = start.getD().getValue();
    }

    void addSplineKnot(SplineKnot knot) {
        points.add(new double[]{knot.getX().getValue(), knot.getY().getValue()});
        knots.add(knot.getA().getValue());
    }

    List<double[]> getPoints() {
        return points;
    }

    /**
     * The knot vector so far, closed by the start's last knot.
     */
    List<Double> getKnots() {
        List<Double> all = new ArrayList<>(knots);
        all.add(lastKnot);
        return all;
    }

    int getDegree() {
        return degree;
    }
}
