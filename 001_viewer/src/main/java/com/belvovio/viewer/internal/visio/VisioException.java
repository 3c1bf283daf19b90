package com.belvovio.viewer.internal.visio;

/**
 * A drawing that cannot be processed.
 */
class VisioException extends RuntimeException {
    VisioException(String message) {
        super(message);
    }
}
