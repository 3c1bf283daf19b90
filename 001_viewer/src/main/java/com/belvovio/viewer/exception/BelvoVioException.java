package com.belvovio.viewer.exception;

/**
 * The library's unchecked exception: wraps the checked failures (mostly I/O) of its operations.
 */
public class BelvoVioException extends RuntimeException {
    public BelvoVioException(String message) {
        super(message);
    }

    public BelvoVioException(Throwable cause) {
        super(cause);
    }
}
