package com.belvovio.viewer.internal.c.a.ps.internal.Exceptions;

import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;

/**
 * The .NET name of {@link ArgumentNullException2}: a required argument is null or empty.
 */
public class ArgumentNullException extends ArgumentNullException2 {
  public ArgumentNullException(String paramName) {
    super(paramName);
  }

  public ArgumentNullException(String paramName, String message) {
    super(paramName, message);
  }
}
