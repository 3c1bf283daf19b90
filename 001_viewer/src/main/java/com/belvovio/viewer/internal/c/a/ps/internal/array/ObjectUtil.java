package com.belvovio.viewer.internal.c.a.ps.internal.array;

import java.util.Objects;

/**
 * Equality of two values, either of them possibly null.
 */
public final class ObjectUtil {
  private ObjectUtil() {
  }

  public static boolean areEqual(Object a, Object b) {
    return Objects.equals(a, b);
  }
}
