package com.belvovio.viewer.internal.visio;

/**
 * Names the SIN function, and Paragraph interprets the integer 1.
 */
class SinFunction extends Paragraph {
    public SinFunction() {
        super(1, "SIN");
    }
}
