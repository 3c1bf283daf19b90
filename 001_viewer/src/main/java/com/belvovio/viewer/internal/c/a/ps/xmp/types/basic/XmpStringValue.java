package com.belvovio.viewer.internal.c.a.ps.xmp.types.basic;

import com.belvovio.viewer.internal.external.library.imaging.xmp.types.values.StringValue;

/**
 * The name this XMP model gives {@link StringValue}.
 */
public class XmpStringValue extends StringValue {
  public XmpStringValue(String text) {
    super(text);
  }
}
