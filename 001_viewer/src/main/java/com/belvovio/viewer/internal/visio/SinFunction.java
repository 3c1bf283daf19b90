package com.belvovio.viewer.internal.visio;

/**
 * Names the SIN function, and NamedFunction interprets the integer 1.
 */
class SinFunction extends NamedFunction {
    public SinFunction() {
        super(1, "SIN");
    }
}
