package com.belvovio.viewer.internal.visio;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a B-spline curve: its control points (each a DoubleVector of coordinates), its knot
 * vector and its degree.
 */
class CurveSource {
    private final List<DoubleVector> points = new ArrayList<>();
    private final List<Double> knots = new ArrayList<>();
    private int degree;

    List<DoubleVector> getPoints() {
        return points;
    }

    List<Double> getKnots() {
        return knots;
    }

    int getDegree() {
        return degree;
    }

    void setDegree(int value) {
        degree = value;
    }

    void addPoint(double x, double y) {
        points.add(new DoubleVector(new double[]{x, y}, 2));
    }

    void clear() {
        points.clear();
        knots.clear();
    }
}
