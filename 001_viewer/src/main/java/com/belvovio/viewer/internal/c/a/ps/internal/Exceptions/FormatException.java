package com.belvovio.viewer.internal.c.a.ps.internal.Exceptions;

/**
 * Text does not have the format a conversion expects.
 */
public class FormatException extends RuntimeException {
  public FormatException(String message) {
    super(message);
  }
}
