package com.belvovio.viewer.exception;

/**
 * Thrown by the viewer's options and utilities. It extends {@link BelvoVioException}, so a caller
 * that catches the library exception also catches this one.
 */
public class BelvoVioViewerException extends BelvoVioException {
    public BelvoVioViewerException(String message) {
        super(message);
    }

    public BelvoVioViewerException(Throwable cause) {
        super(cause);
    }
}
