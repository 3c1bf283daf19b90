package com.belvovio.viewer.internal.exceptions;

/**
 * Thrown when a required argument is null. The message is the parameter name.
 */
public class ArgumentNullException2 extends ArgumentException2 {
    private final String paramName;

    public ArgumentNullException2(String paramName) {
        super(paramName);
        this.paramName = paramName;
    }

    public String getParamName() {
        return paramName;
    }
}
