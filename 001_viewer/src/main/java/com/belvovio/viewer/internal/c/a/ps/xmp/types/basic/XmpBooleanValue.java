package com.belvovio.viewer.internal.c.a.ps.xmp.types.basic;

import com.belvovio.viewer.internal.core.common.lib.internal.Exceptions.FormatException;
import com.belvovio.viewer.internal.c.a.ps.xmp.types.XmpTypedValue;

/**
 * XMP Boolean, written "True" or "False"; other text throws FormatException.
 */
public class XmpBooleanValue extends XmpTypedValue {
  private final boolean value;

  public XmpBooleanValue(String text) {
    if ("true".equalsIgnoreCase(text)) {
      value = true;
    } else if ("false".equalsIgnoreCase(text)) {
      value = false;
    } else {
      throw new FormatException("String was not recognized as a valid Boolean: " + text);
    }
  }

  public boolean getValue() {
    return value;
  }

  @Override
  public String getXmlValue() {
    return value ? "True" : "False";
  }
}
