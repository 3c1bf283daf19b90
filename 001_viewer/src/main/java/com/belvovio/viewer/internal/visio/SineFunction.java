/*
 * Sine of one argument, in radians as Math.sin takes it; acceptsArgCount allows exactly one
 * argument.
 */
package com.belvovio.viewer.internal.visio;

class SineFunction implements MathFunction {
    @Override
    public double evaluate(double[] args, int length) {
        // Only args[0] is read and length is ignored, so the one-argument rule rests on
        // acceptsArgCount.
        return Math.sin(args[0]);
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count == 1;
    }

    @Override
    public String toString() {
        return "sin(x)";
    }
}
