package com.belvovio.viewer.internal.exceptions2;

/**
 * Root of the unchecked exceptions raised by the engine's own parsers.
 */
public class BaseException extends RuntimeException {
    public BaseException(String message) {
        super(message);
    }
}
