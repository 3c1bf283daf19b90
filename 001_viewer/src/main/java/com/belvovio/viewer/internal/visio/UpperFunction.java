/*
 * Named function UPPER, built by passing 1 and its name to NamedFunction.
 */
package com.belvovio.viewer.internal.visio;

class UpperFunction extends NamedFunction {
    public UpperFunction() {
        super(1, "UPPER");
    }
}
