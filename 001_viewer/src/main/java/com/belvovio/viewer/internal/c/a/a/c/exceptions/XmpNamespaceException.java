package com.belvovio.viewer.internal.c.a.a.c.exceptions;

/**
 * Thrown for an invalid argument; the checksum code throws it for a null buffer.
 */
public class XmpNamespaceException extends IllegalArgumentException {
    public XmpNamespaceException(String message) {
        super(message);
    }
}
