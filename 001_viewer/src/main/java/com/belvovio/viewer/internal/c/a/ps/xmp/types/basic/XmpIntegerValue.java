package com.belvovio.viewer.internal.c.a.ps.xmp.types.basic;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.ps.xmp.types.XmpTypedValue;

/**
 * XMP Integer; text that is not a whole number throws ArgumentException.
 */
public class XmpIntegerValue extends XmpTypedValue {
  private final long value;

  public XmpIntegerValue(String text) {
    try {
      value = Long.parseLong(text == null ? "" : text.trim());
    } catch (NumberFormatException ex) {
      throw new ArgumentException("Invalid integer value: " + text, "value");
    }
  }

  public long getValue() {
    return value;
  }

  @Override
  public String getXmlValue() {
    return Long.toString(value);
  }
}
