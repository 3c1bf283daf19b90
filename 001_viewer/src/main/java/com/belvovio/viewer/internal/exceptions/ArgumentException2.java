package com.belvovio.viewer.internal.exceptions;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;

/**
 * Thrown when an argument has a value the called method does not accept. The same exception as
 * core.api.imaging.internal.Exceptions.ArgumentException, under the name its callers use.
 */
public class ArgumentException2 extends ArgumentException {
    public ArgumentException2(String message) {
        super(message);
    }

    public ArgumentException2(String message, String paramName) {
        super(message, paramName);
    }
}
