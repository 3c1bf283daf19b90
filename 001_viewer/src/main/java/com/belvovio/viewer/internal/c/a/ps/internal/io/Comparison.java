package com.belvovio.viewer.internal.c.a.ps.internal.io;

import java.io.StringReader;

/**
 * A character reader over a string.
 */
public class Comparison extends StringReader {
  public Comparison(String text) {
    super(text);
  }
}
