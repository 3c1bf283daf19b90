/*
 * Passes 10 and the name _UCON_X1 to NamedFunction, adding no behavior.
 */
package com.belvovio.viewer.internal.visio;

class UconX1Record extends NamedFunction {
    public UconX1Record() {
        super(10, "_UCON_X1");
    }
}
