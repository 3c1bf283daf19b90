package com.belvovio.viewer.internal.shapes3.exceptions;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;

/**
 * Thrown when an argument is outside the allowed range.
 */
public class ArgumentOutOfRangeException2 extends ArgumentException2 {
    public ArgumentOutOfRangeException2(String paramName) {
        super("Specified argument was out of the range of valid values.", paramName);
    }
}
