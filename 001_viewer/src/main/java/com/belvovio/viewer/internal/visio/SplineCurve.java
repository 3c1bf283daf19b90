package com.belvovio.viewer.internal.visio;

import java.util.List;

/**
 * A B-spline curve over the control points of a CurveSource, with its knots and degree. evaluate
 * gives the point at a curve parameter; compute samples the curve over its knot domain into an
 * ExtentCalculator, which so gets the curve's bounding box.
 */
class SplineCurve {
    /**
     * Samples taken per control point when compute walks the curve.
     */
    private static final int SAMPLES = 16;

    protected final List<DoubleVector> points;
    protected final RangeProcessor pointRange;
    private final double[] knots;
    private final int degree;

    SplineCurve(CurveSource source, RangeProcessor rangeProcessor) {
        points = source.getPoints();
        pointRange = rangeProcessor;
        List<Double> knotList = source.getKnots();
        knots = new double[knotList.size()];
        for (int i = 0; i < knots.length; i++) {
            knots[i] = knotList.get(i);
        }
        degree = source.getDegree();
    }

    /**
     * The basis function of control point p at t (Cox-de Boor); 0 where the knot vector does not
     * reach.
     */
    double basis(double t, int p) {
        return basis(t, p, degree);
    }

    private double basis(double t, int i, int d) {
        if (i < 0 || i + Math.max(d, 0) + 1 >= knots.length) {
            return 0.0;
        }
        if (d <= 0) {
            // Spans are half open, but the last non-empty one also takes the end of the domain.
            boolean last = t == knots[knots.length - 1] && knots[i + 1] == t && knots[i] < t;
            return knots[i] <= t && t < knots[i + 1] || last ? 1.0 : 0.0;
        }
        double result = 0.0;
        if (knots[i + d] != knots[i]) {
            result += (t - knots[i]) / (knots[i + d] - knots[i]) * basis(t, i, d - 1);
        }
        if (knots[i + d + 1] != knots[i + 1]) {
            result += (knots[i + d + 1] - t) / (knots[i + d + 1] - knots[i + 1]) * basis(t, i + 1, d - 1);
        }
        return result;
    }

    /**
     * The last item holds the curve parameter; the others receive the point's coordinates, the sum
     * of the control points weighted by their basis functions.
     */
    public void evaluate(double[] items) {
        int cIx = items.length - 1;
        double t = items[cIx];
        for (int j = 0; j < cIx; j++) {
            items[j] = 0.0;
        }
        pointRange.reset(0, 0);
        for (int p = 0; p < pointRange.count(); p++) {
            double b = basis(t, p);
            double[] coordinates = points.get(pointRange.next()).getCoordinates();
            for (int j = 0; j < cIx; j++) {
                items[j] += b * coordinates[j];
            }
        }
    }

    /**
     * Evaluates the curve at evenly spaced parameters from the knot at the degree to the one as far
     * from the end, and hands each point to extentCalculator. A curve without points or knots
     * gives none.
     */
    public void compute(ExtentCalculator extentCalculator) {
        if (!pointRange.setBounds(0, points.size()) || knots.length < 2) {
            return;
        }
        int dimension = points.get(0).size();
        double from = knots[Math.max(0, Math.min(degree, knots.length - 1))];
        double to = knots[Math.max(0, Math.min(knots.length - 1 - degree, knots.length - 1))];
        int steps = SAMPLES * points.size();
        double[] items = new double[dimension + 1];
        for (int s = 0; s <= steps; s++) {
            items[dimension] = from + (to - from) * s / steps;
            evaluate(items);
            extentCalculator.include(items, dimension);
        }
    }
}
