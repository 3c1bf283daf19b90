package com.belvovio.viewer.internal.xmp5;

import com.belvovio.viewer.internal.xmp3.XmpValue;

/**
 * The name this model gives {@link XmpValue}: a part of an XMP packet that writes itself as XML.
 */
public interface DisposableIterator extends XmpValue {
}
