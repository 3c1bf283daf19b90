/*
 * Sums the leading entries of an array as a math function that accepts only positive argument
 * counts.
 */
package com.belvovio.viewer.internal.visio;

 class SumFunction implements MathFunction {
    public SumFunction() {
    }

    @Override
    public double evaluate(double[] values, int start) {
        double res = 0.0;

        // Here start is a count, so start 3 over {1, 2, 3, 4} gives 6.
        for (int n = 0; n < start; n++)
            res += values[n];

        return res;
    }

    @Override
    public boolean acceptsArgCount(int start) {
        return start > 0;
    }

    @Override
    public String toString() {
        return "sum(x1, x2, ..., xn)";
    }
}
