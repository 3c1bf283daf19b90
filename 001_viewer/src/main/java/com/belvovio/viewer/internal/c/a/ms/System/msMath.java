package com.belvovio.viewer.internal.c.a.ms.System;

/**
 * .NET Math functions, handed on to {@link Math}.
 */
public final class msMath {
    private msMath() {
    }

    public static double sqrt(double value) {
        return Math.sqrt(value);
    }

    public static double abs(double value) {
        return Math.abs(value);
    }

    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }
}
