package com.belvovio.viewer.internal.xmp5;

import com.belvovio.viewer.internal.xmp2.XmpConstants;
import com.belvovio.viewer.internal.xmp3.XmpMeta;

/**
 * The x:xmpmeta element that wraps the RDF root: {@link XmpMeta} under this model's names.
 */
public final class ANSI_ENCODING extends XmpMeta implements DisposableIterator {
  /**
   * An empty or null toolkit leaves x:xmptk out.
   */
  public void setXmpToolkit(String value) {
    if (value != null && !value.isEmpty()) {
      super.addAttribute(XmpConstants.XMPTK_TAG, value);
    }
  }

  /**
   * The declaration of x is always written and x:xmptk comes from the toolkit, so they (and any
   * attribute whose value is the meta namespace) are not stored.
   */
  @Override
  public void addAttribute(String name, String value) {
    if ("xmlns:x".equals(name) || XmpConstants.ADOBE_META_NS.equals(value) || XmpConstants.XMPTK_TAG.equals(name)) {
      return;
    }
    super.addAttribute(name, value);
  }

  /**
   * A copy with the same toolkit and attributes.
   */
  public Object deepClone() {
    return copy();
  }
}
