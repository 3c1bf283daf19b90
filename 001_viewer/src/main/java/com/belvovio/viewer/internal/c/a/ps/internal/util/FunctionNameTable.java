package com.belvovio.viewer.internal.c.a.ps.internal.util;

/**
 * A fixed list of strings, looked up by position.
 */
public final class FunctionNameTable {
  private final String[] names;

  public FunctionNameTable(String... names) {
    this.names = names.clone();
  }

  /**
   * Position of the first entry equal to the name, or -1.
   */
  public int indexOf(String name) {
    for (int i = 0; i < names.length; i++) {
      if (names[i].equals(name)) {
        return i;
      }
    }
    return -1;
  }
}
