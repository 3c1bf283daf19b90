package com.belvovio.viewer.internal.xmp5;

/**
 * A part of an XMP packet that writes itself as XML.
 */
public interface DisposableIterator {
  String getXmlValue();
}
