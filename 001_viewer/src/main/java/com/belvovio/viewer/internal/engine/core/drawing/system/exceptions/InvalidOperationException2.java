package com.belvovio.viewer.internal.engine.core.drawing.system.exceptions;

/**
 * Thrown when an operation fails in the current state of its object.
 */
public class InvalidOperationException2 extends IllegalStateException {
    public InvalidOperationException2(String message, Throwable cause) {
        super(message, cause);
    }
}
