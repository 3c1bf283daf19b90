package com.belvovio.viewer.internal.c.a.ps.xmp.types.basic;

import com.belvovio.viewer.internal.external.library.imaging.xmp.types.values.BooleanValue;

/**
 * The name this XMP model gives {@link BooleanValue}.
 */
public class XmpBooleanValue extends BooleanValue {
  public XmpBooleanValue(String text) {
    super(text);
  }
}
