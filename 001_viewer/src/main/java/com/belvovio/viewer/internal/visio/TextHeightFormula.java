/*
 * Declares a NamedFunction named TEXTHEIGHT, passing 2 to its base constructor.
 */
package com.belvovio.viewer.internal.visio;

class TextHeightFormula extends NamedFunction {
    public TextHeightFormula() {
        super(2, "TEXTHEIGHT");
    }
}
