package com.belvovio.viewer.internal.c.a.ms.System;

import com.belvovio.viewer.internal.exceptions.NotSupportedException2;

/**
 * Thrown when an operation is not supported, e.g. writing to a read-only stream; the .NET name,
 * with the .NET default message, of {@link NotSupportedException2}.
 */
public class NotSupportedException extends NotSupportedException2 {
    public NotSupportedException() {
        super("Specified method is not supported.");
    }

    public NotSupportedException(String message) {
        super(message);
    }
}
