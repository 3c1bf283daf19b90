package com.belvovio.viewer.internal.c.a.ps.internal.Exceptions;

/**
 * An argument is not valid.
 */
public class ArgumentException extends IllegalArgumentException {
  private final String paramName;

  public ArgumentException(String message) {
    this(message, (String) null);
  }

  public ArgumentException(String message, String paramName) {
    super(message);
    this.paramName = paramName;
  }

  public String getParamName() {
    return paramName;
  }
}
