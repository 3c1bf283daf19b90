package com.belvovio.viewer.internal.exceptions2;

/**
 * An error found by the engine at run time, such as malformed input.
 */
public class SystemException2 extends BaseException {
    public SystemException2(String message) {
        super(message);
    }
}
