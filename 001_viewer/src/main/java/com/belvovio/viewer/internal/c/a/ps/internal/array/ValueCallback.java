package com.belvovio.viewer.internal.c.a.ps.internal.array;

/**
 * Takes one value.
 */
public interface ValueCallback<T> {
  void invoke(T value);
}
