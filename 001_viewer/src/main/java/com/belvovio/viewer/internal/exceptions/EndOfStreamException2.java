package com.belvovio.viewer.internal.exceptions;

/**
 * Thrown when a stream ends before the bytes a reader needs.
 */
public class EndOfStreamException2 extends RuntimeException {
    public EndOfStreamException2(String message) {
        super(message);
    }
}
