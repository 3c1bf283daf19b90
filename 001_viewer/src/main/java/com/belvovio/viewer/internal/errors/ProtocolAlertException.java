package com.belvovio.viewer.internal.errors;

/**
 * Thrown when compressed data breaks its format: bad header check bits, checksum or block data.
 */
public class ProtocolAlertException extends RuntimeException {
    public ProtocolAlertException(String message) {
        super(message);
    }
}
