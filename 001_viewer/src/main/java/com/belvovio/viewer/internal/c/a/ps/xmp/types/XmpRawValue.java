package com.belvovio.viewer.internal.c.a.ps.xmp.types;

/**
 * A property value kept as ready XML.
 */
public class XmpRawValue {
  private final String rawXml;

  public XmpRawValue(String rawXml) {
    this.rawXml = rawXml;
  }

  public String getRawXml() {
    return rawXml;
  }
}
