package com.belvovio.viewer.internal.exceptions;

/**
 * Thrown when a required argument is null; the message names the parameter.
 */
public class ArgumentNullException3 extends ArgumentException2 {
    public ArgumentNullException3(String paramName) {
        super("Value cannot be null. Parameter name: " + paramName, paramName);
    }
}
