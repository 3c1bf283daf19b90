package com.belvovio.viewer.internal.c.a.ps.errors;

/**
 * An XMP packet does not have the expected structure.
 */
public class Countable extends RuntimeException {
  public Countable(String message) {
    super(message);
  }

  public Countable(String message, Throwable cause) {
    super(message, cause);
  }
}
