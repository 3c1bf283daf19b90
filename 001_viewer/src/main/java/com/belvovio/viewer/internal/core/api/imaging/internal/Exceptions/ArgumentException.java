package com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions;

/**
 * Thrown when an argument is not valid; it may name the parameter at fault.
 */
public class ArgumentException extends IllegalArgumentException {
    private final String paramName;

    public ArgumentException(String message) {
        this(message, (String) null);
    }

    public ArgumentException(String message, String paramName) {
        super(message);
        this.paramName = paramName;
    }

    public ArgumentException(String message, Throwable cause) {
        super(message, cause);
        this.paramName = null;
    }

    public String getParamName() {
        return paramName;
    }
}
