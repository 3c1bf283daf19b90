/*
 * SINH named function, whose constructor passes 1 and the name upward.
 */
package com.belvovio.viewer.internal.visio;

class SinhFunction extends NamedFunction {

    public SinhFunction() {
        super(1, "SINH");
    }

}
