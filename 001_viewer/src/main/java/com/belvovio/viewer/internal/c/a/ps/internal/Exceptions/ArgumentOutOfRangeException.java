package com.belvovio.viewer.internal.c.a.ps.internal.Exceptions;

/**
 * An argument lies outside the range of allowed values.
 */
public class ArgumentOutOfRangeException extends ArgumentException {
  public ArgumentOutOfRangeException(String paramName) {
    super("Specified argument was out of the range of valid values. Parameter name: " + paramName, paramName);
  }
}
