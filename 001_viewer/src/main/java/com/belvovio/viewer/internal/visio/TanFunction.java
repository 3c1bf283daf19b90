/*
 * Wraps Math.tan as a one-argument formula function: the argument is in radians, only a count of 1
 * is accepted, and the locals value is ignored.
 */
package com.belvovio.viewer.internal.visio;

class TanFunction implements MathFunction {
    public TanFunction() {
    }

    @Override
    public double evaluate(final double[] args, final int locals) {
        return Math.tan(args[0]);
    }

    @Override
    public boolean acceptsArgCount(final int count) {
        return count == 1;
    }

    @Override
    public String toString() {
        return "tan(x)";
    }
}
