package com.belvovio.viewer.internal.exceptions;

/**
 * Thrown when a required argument is null; the message names the parameter.
 */
public class ArgumentNullException2 extends ArgumentException2 {
    public ArgumentNullException2(String paramName) {
        super("Value cannot be null. Parameter name: " + paramName);
    }
}
