/*
 * A NamedFunction named _UCON_BEGTYP, built with the number 5.
 */
package com.belvovio.viewer.internal.visio;

class UconBegTypFunction extends NamedFunction {

    public UconBegTypFunction() {
        super(5, "_UCON_BEGTYP");
    }
}
