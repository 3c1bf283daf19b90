package com.belvovio.viewer.internal.c.a.ms.System;

/**
 * Thrown when an operation is not supported, e.g. writing to a read-only stream.
 */
public class NotSupportedException extends UnsupportedOperationException {
    public NotSupportedException() {
        super("Specified method is not supported.");
    }
}
