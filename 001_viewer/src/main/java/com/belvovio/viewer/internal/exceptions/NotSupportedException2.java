package com.belvovio.viewer.internal.exceptions;

/**
 * Thrown for a valid but unsupported feature of the input.
 */
public class NotSupportedException2 extends UnsupportedOperationException {
    public NotSupportedException2() {
    }

    public NotSupportedException2(String message) {
        super(message);
    }
}
