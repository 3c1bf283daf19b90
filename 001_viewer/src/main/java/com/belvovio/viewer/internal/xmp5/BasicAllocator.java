package com.belvovio.viewer.internal.xmp5;

import com.belvovio.viewer.internal.xmp3.XmpElementBase;

/**
 * Base of the XMP elements that carry attributes: {@link XmpElementBase} under this model's names.
 */
public abstract class BasicAllocator extends XmpElementBase {
  /**
   * A copy of the same class with the same attributes.
   */
  public Object deepClone() {
    return copy();
  }
}
