package com.belvovio.viewer.internal.exceptions;

/**
 * Thrown when an argument has a value the called method does not accept.
 */
public class ArgumentException2 extends IllegalArgumentException {
    public ArgumentException2(String message) {
        super(message);
    }
}
