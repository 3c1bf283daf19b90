/*
 * Hyperbolic tangent of one argument; count is ignored because acceptsArgCount admits only one.
 */
package com.belvovio.viewer.internal.visio;

class TanhFunction implements MathFunction {
    public TanhFunction() {
    }

    @Override
    public double evaluate(double[] values, int count) {
        // tanh(x) = (e^2x - 1) / (e^2x + 1)
        double e = Math.pow(Math.E, 2 * values[0]);
        // For x = 400, e^800 overflows to Infinity and Infinity/Infinity would be NaN, so 1.0 is
        // returned; x = 0 gives 0/2 = 0.
        return Double.isInfinite(e) ? 1.0 : (e - 1) / (e + 1);
    }

    @Override
    public boolean acceptsArgCount(int args) {
        return args == 1;
    }

    @Override
    public String toString() {
        return "tanh(x)";
    }
}
