package com.belvovio.viewer.internal.c.a.ps.xmp.types.basic;

import com.belvovio.viewer.internal.c.a.ps.xmp.types.XmpTypedValue;

/**
 * XMP Text.
 */
public class XmpStringValue extends XmpTypedValue {
  private final String value;

  public XmpStringValue(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String getXmlValue() {
    return value;
  }
}
