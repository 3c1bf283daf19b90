/*
 * Declares the formula function TAN by passing 1 and its name to NamedFunction.
 */
package com.belvovio.viewer.internal.visio;

class TanFunction2 extends NamedFunction {
    public TanFunction2() {
        super(1, "TAN");
    }
}
