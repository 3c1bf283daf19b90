package com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions;

/**
 * Thrown when a required argument is null (or empty, where the caller treats both alike).
 */
public class ArgumentNullException extends ArgumentException {
    public ArgumentNullException(String paramName) {
        this(paramName, "Value cannot be null.");
    }

    public ArgumentNullException(String paramName, String message) {
        super(message, paramName);
    }
}
