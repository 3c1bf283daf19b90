package com.belvovio.viewer.internal.exceptions;

/**
 * Thrown when an argument has a wrong value.
 */
public class ArgumentException2 extends IllegalArgumentException {
    private final String paramName;

    public ArgumentException2(String message) {
        this(message, null);
    }

    public ArgumentException2(String message, String paramName) {
        super(message);
        this.paramName = paramName;
    }

    public String getParamName() {
        return paramName;
    }
}
