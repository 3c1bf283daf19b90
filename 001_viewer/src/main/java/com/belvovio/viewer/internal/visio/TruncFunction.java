/*
 * Formula function named TRUNC, giving NamedFunction the fixed value 2.
 */
package com.belvovio.viewer.internal.visio;

class TruncFunction extends NamedFunction {
    public TruncFunction() {
        super(2, "TRUNC");
    }
}
