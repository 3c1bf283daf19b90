package com.belvovio.viewer.internal.core.common.lib.internal.Exceptions;

/**
 * Thrown when a text does not have the format a value is parsed from.
 */
public class FormatException extends RuntimeException {
    public FormatException(String message) {
        super(message);
    }
}
