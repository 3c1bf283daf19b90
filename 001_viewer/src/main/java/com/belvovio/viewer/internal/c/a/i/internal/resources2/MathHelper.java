package com.belvovio.viewer.internal.c.a.i.internal.resources2;

/**
 * Integer math helpers. The first commit also calls this class mathutil.MathArrays.
 */
public final class MathHelper {
    private MathHelper() {
    }

    public static int Abs(int value) {
        return Math.abs(value);
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    /**
     * Rounds value up to a multiple of alignment (a power of two).
     */
    public static int alignUp(int value, int alignment) {
        return (value + alignment - 1) & -alignment;
    }

    /**
     * Rounds to the nearest integer and clamps it to 0..255.
     */
    public static byte clampToByte(double value) {
        return (byte) Math.max(0, Math.min(255, Math.round(value)));
    }
}
