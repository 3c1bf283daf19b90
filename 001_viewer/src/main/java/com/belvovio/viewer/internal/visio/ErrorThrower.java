package com.belvovio.viewer.internal.visio;

/**
 * Stops the reading or writing of a drawing with a message.
 */
final class ErrorThrower {
    private ErrorThrower() {
    }

    static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
