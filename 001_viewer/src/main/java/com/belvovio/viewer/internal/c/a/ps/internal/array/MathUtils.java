package com.belvovio.viewer.internal.c.a.ps.internal.array;

/**
 * Rounding (to the nearest integer, halves to the even neighbour; floor; ceiling), minimum and
 * absolute value.
 */
public final class MathUtils {
  private MathUtils() {
  }

  public static double round(double value) {
    return Math.rint(value);
  }

  public static int minInt(int a, int b) {
    return Math.min(a, b);
  }

  public static long minLong(long a, long b) {
    return Math.min(a, b);
  }

  public static int absInt(int value) {
    return Math.abs(value);
  }

  public static double floor(double value) {
    return Math.floor(value);
  }

  public static double ceiling(double value) {
    return Math.ceil(value);
  }
}
