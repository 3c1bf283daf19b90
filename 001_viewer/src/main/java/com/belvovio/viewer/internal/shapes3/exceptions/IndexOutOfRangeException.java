package com.belvovio.viewer.internal.shapes3.exceptions;

/**
 * Thrown when an index is outside the bounds of a collection.
 */
public class IndexOutOfRangeException extends IndexOutOfBoundsException {
    public IndexOutOfRangeException() {
        super("Index was outside the bounds of the array.");
    }

    public IndexOutOfRangeException(String message) {
        super(message);
    }
}
