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

    public static double floor(double value) {
        return Math.floor(value);
    }

    public static double ceiling(double value) {
        return Math.ceil(value);
    }

    public static double sqrt(double value) {
        return Math.sqrt(value);
    }

    /**
     * Rounds to the given number of decimals, halves to even.
     */
    public static double Round(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new java.math.BigDecimal(value).setScale(digits, java.math.RoundingMode.HALF_EVEN).doubleValue();
    }

    /**
     * Rounds to the nearest integer and clamps it to 0..255.
     */
    public static byte clampToByte(double value) {
        return (byte) Math.max(0, Math.min(255, Math.round(value)));
    }
    /**
     * Same as {@link #ceiling(double)}.
     */
    public static double ceil(double value) {
        return Math.ceil(value);
    }

    public static double max(double a, double b) {
        return Math.max(a, b);
    }
    public static double power(double value, int exponent) {
        return Math.pow(value, exponent);
    }
}
