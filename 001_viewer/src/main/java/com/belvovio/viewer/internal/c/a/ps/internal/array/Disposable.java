package com.belvovio.viewer.internal.c.a.ps.internal.array;

/**
 * An object that releases what it holds when asked.
 */
public interface Disposable {
  void dispose();
}
