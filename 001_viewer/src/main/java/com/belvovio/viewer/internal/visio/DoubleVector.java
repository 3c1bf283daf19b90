package com.belvovio.viewer.internal.visio;

/**
 * A fixed run of doubles: the coordinates of a point, or a list of coefficients.
 */
class DoubleVector {
    private final double[] values;
    private final int size;

    DoubleVector(double[] values, int size) {
        this.values = values;
        this.size = size;
    }

    int size() {
        return size;
    }

    double get(int index) {
        return values[index];
    }

    /**
     * The values as an array (read as point coordinates).
     */
    double[] getCoordinates() {
        return values;
    }
}
