package com.belvovio.viewer.internal.exceptions;

/**
 * Thrown when a required argument is null (or empty, where the caller treats both alike). With
 * only the parameter name given, the message is the parameter name.
 */
public class ArgumentNullException2 extends ArgumentException2 {
    public ArgumentNullException2(String paramName) {
        super(paramName, paramName);
    }

    public ArgumentNullException2(String paramName, String message) {
        super(message, paramName);
    }
}
