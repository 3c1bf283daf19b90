package com.belvovio.viewer.internal.c.a.ps.internal.array;

/**
 * Rounding to the nearest integer, halves to the even neighbour.
 */
public final class MathUtils {
  private MathUtils() {
  }

  public static double round(double value) {
    return Math.rint(value);
  }

  public static double floor(double value) {
    return Math.floor(value);
  }

  public static double ceiling(double value) {
    return Math.ceil(value);
  }
}
