package com.belvovio.viewer.internal.core.base.system.errors;

/**
 * Makes the exception thrown for an expression that cannot be evaluated.
 */
public final class LightingSpec {
    private LightingSpec() {
    }

    public static RuntimeException createException(String message) {
        return new IllegalStateException(message);
    }
}
