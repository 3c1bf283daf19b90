package com.belvovio.viewer.internal.c.a.ps.internal.Exceptions;

/**
 * A required argument is null or empty.
 */
public class ArgumentNullException extends ArgumentException {
  public ArgumentNullException(String paramName) {
    this(paramName, "Value cannot be null.");
  }

  public ArgumentNullException(String paramName, String message) {
    super(message + " Parameter name: " + paramName, paramName);
  }
}
