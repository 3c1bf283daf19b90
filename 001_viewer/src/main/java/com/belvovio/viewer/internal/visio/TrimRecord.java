package com.belvovio.viewer.internal.visio;

/**
 * Record named TRIM; everything else comes from NamedFunction, built with 1.
 */
class TrimRecord extends NamedFunction {

    public TrimRecord() {
        super(1, "TRIM");
    }
}
