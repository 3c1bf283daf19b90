package com.belvovio.viewer.internal.visio;

/**
 * Record named TINT; everything else comes from NamedFunction, built with 2.
 */
class TintRecord extends NamedFunction {

    public TintRecord() {
        super(2, "TINT");
    }
}
