package com.belvovio.viewer.internal.visio;

/**
 * Record named _UCON_C2; everything else comes from NamedFunction, built with 2.
 */
class UconC2Record extends NamedFunction {

    public UconC2Record() {
        super(2, "_UCON_C2");
    }
}
