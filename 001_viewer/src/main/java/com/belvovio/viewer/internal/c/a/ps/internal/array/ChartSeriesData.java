package com.belvovio.viewer.internal.c.a.ps.internal.array;

/**
 * Equality with another instance of the same type.
 */
public interface ChartSeriesData<T> {
  boolean isEqualTo(T other);
}
