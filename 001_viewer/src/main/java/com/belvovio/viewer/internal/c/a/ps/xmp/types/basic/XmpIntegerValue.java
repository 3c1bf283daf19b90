package com.belvovio.viewer.internal.c.a.ps.xmp.types.basic;

import com.belvovio.viewer.internal.external.library.imaging.xmp.types.values.LongValue;

/**
 * The name this XMP model gives {@link LongValue}.
 */
public class XmpIntegerValue extends LongValue {
  public XmpIntegerValue(String text) {
    super(text);
  }
}
