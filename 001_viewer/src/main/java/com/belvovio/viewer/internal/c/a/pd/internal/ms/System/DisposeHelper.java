package com.belvovio.viewer.internal.c.a.pd.internal.ms.System;

/**
 * Asks the runtime to reclaim memory after large passes (GC.Collect and friends in .NET).
 */
public final class DisposeHelper {
    private DisposeHelper() {
    }

    public static void collect() {
        System.gc();
    }

    public static void waitForPendingFinalizers() {
        Runtime.getRuntime().runFinalization();
    }

    /**
     * Starts a new collection scope: pending finalizers of the last one run first.
     */
    public static void pushScope() {
        waitForPendingFinalizers();
    }
    /**
     * Stops automatic collection requests (nothing to stop in Java: the runtime collects on its
     * own); paired with {@link #resume()}.
     */
    public static void suspend() {
        waitForPendingFinalizers();
    }

    public static void resume() {
        collect();
    }
}
