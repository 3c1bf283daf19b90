package com.belvovio.viewer.internal.xmp.common;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;

/**
 * An argument is a number outside the values of the enumeration it stands for.
 */
public class InvalidEnumArgumentException extends ArgumentException2 {
    public InvalidEnumArgumentException(String message) {
        super(message);
    }
}
