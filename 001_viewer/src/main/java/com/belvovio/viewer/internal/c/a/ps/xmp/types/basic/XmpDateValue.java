package com.belvovio.viewer.internal.c.a.ps.xmp.types.basic;

import com.belvovio.viewer.internal.external.library.imaging.xmp.types.values.DateValue;

/**
 * The name this XMP model gives {@link DateValue}.
 */
public class XmpDateValue extends DateValue {
  public XmpDateValue(String text) {
    super(text);
  }
}
