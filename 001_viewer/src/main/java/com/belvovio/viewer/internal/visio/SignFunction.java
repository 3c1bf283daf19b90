/*
 * Gives the sign of one argument as 1.0, -1.0 or 0.0.
 */
package com.belvovio.viewer.internal.visio;

class SignFunction implements MathFunction {
    public SignFunction() {
    }

    @Override
    public double evaluate(double[] args, int count) {
        // NaN fails both tests, so it yields 0.0, as does -0.0.
        return args[0] > 0.0 ? 1.0 : (args[0] < 0.0 ? -1.0 : 0.0);
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }

    @Override
    public String toString() {
        return "sign(x)";
    }
}
