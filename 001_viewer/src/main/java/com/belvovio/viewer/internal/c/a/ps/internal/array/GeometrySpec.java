package com.belvovio.viewer.internal.c.a.ps.internal.array;

/**
 * Runtime type of an object.
 */
public final class GeometrySpec {
  private GeometrySpec() {
  }

  public static Class<?> getType(Object value) {
    return value.getClass();
  }
}
