package com.belvovio.viewer.internal.thirdparty.graphics.imaging.internal.Exceptions;

/**
 * Thrown by a member that a class does not carry out.
 */
public class NotImplementedException extends UnsupportedOperationException {
    public NotImplementedException() {
    }
}
