package com.belvovio.viewer.internal.components.external.imaging.exceptions;

/**
 * Thrown when image data cannot be decoded.
 */
public class DisposableIterator extends RuntimeException {
    public DisposableIterator(String message) {
        super(message);
    }
}
