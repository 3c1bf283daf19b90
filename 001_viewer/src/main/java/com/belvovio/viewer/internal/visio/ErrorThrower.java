package com.belvovio.viewer.internal.visio;

/**
 * Raises the errors of the drawing readers and writers.
 */
final class ErrorThrower {
    private ErrorThrower() {
    }

    static void fail(String message) {
        throw new VisioException(message);
    }
}
