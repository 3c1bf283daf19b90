package com.belvovio.viewer.internal.shapes3.exceptions;

/**
 * Thrown on malformed XML input or misuse of an XML helper. The message is a pattern whose {0} is
 * replaced by the argument.
 */
public class InvalidControlException extends RuntimeException {
    public InvalidControlException(String message, String arg) {
        super(arg == null ? message : message.replace("{0}", arg));
    }
}
