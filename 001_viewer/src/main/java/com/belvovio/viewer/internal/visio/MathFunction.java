package com.belvovio.viewer.internal.visio;

/**
 * A function a ShapeSheet formula can call: evaluate reads the first count arguments, and
 * acceptsArgCount tells whether a call with that many arguments is allowed.
 */
interface MathFunction {
    double evaluate(double[] args, int count);

    boolean acceptsArgCount(int count);
}
