package com.belvovio.viewer.internal.common.lib.imaging.internal.Exceptions;

/**
 * Thrown when image data cannot be decoded or encoded.
 */
public class Exception extends RuntimeException {
    public Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
