package com.belvovio.viewer.internal.exceptions;

/**
 * Thrown when an argument is outside the range of values the called method accepts.
 */
public class ArgumentOutOfRangeException extends ArgumentException2 {
    public ArgumentOutOfRangeException(String message) {
        super(message);
    }

    public ArgumentOutOfRangeException(String paramName, String message) {
        super(message, paramName);
    }
}
