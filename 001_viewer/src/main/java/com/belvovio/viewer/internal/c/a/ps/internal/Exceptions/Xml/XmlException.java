package com.belvovio.viewer.internal.c.a.ps.internal.Exceptions.Xml;

/**
 * XML text cannot be parsed.
 */
public class XmlException extends RuntimeException {
  public XmlException(String message, Throwable cause) {
    super(message, cause);
  }
}
