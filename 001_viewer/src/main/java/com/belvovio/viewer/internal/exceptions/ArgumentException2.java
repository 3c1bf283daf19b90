package com.belvovio.viewer.internal.exceptions;

/**
 * Thrown when an argument has a value the called method does not accept.
 */
public class ArgumentException2 extends IllegalArgumentException {
    private String paramName;

    public ArgumentException2(String message) {
        super(message);
    }

    public ArgumentException2(String message, String paramName) {
        super(message);
        this.paramName = paramName;
    }

    public String getParamName() {
        return paramName;
    }
}
