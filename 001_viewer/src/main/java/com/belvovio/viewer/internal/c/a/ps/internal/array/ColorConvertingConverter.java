package com.belvovio.viewer.internal.c.a.ps.internal.array;

/**
 * A value that gives a copy of itself.
 */
public interface ColorConvertingConverter {
  Object cloneValue();
}
