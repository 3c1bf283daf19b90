package com.belvovio.viewer.internal.emf.error;

/**
 * Thrown when a metafile (EMF or WMF) cannot be read or played.
 */
public class EmfException extends RuntimeException {
    public EmfException(String message) {
        super(message);
    }

    public EmfException(String message, Throwable cause) {
        super(message, cause);
    }
}
