package com.belvovio.viewer.internal.visio;

/**
 * Gathers the smallest and largest value of each coordinate over the points handed to it: the
 * bounding box of a sampled curve.
 */
class ExtentCalculator {
    private double[] min;
    private double[] max;

    /**
     * Takes the first count values of point as one point's coordinates.
     */
    void include(double[] point, int count) {
        if (min == null) {
            min = new double[count];
            max = new double[count];
            java.util.Arrays.fill(min, Double.MAX_VALUE);
            java.util.Arrays.fill(max, -Double.MAX_VALUE);
        }
        for (int j = 0; j < count; j++) {
            min[j] = Math.min(min[j], point[j]);
            max[j] = Math.max(max[j], point[j]);
        }
    }

    boolean isEmpty() {
        return min == null;
    }

    double getMin(int coordinate) {
        return min[coordinate];
    }

    double getMax(int coordinate) {
        return max[coordinate];
    }
}
