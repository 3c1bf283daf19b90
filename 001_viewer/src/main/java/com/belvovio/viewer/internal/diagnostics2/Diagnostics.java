package com.belvovio.viewer.internal.diagnostics2;

/**
 * Internal consistency checks; they fail only when Java assertions are enabled.
 */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void failAssert(String message) {
        assert false : message;
    }
}
