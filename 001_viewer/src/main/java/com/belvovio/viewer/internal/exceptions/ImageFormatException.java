package com.belvovio.viewer.internal.exceptions;

/**
 * Thrown when a call is not valid in the object's current state.
 */
public class ImageFormatException extends IllegalStateException {
    public ImageFormatException() {
        super("Operation is not valid due to the current state of the object.");
    }

    public ImageFormatException(String message) {
        super(message);
    }
}
