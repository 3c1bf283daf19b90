package com.belvovio.viewer.internal.c.a.a.c.exceptions;

/**
 * An XMP packet does not have the structure a reader expects.
 */
public class XmpStructureException extends RuntimeException {
    public XmpStructureException(String message) {
        super(message);
    }

    public XmpStructureException(String message, Throwable cause) {
        super(message, cause);
    }
}
