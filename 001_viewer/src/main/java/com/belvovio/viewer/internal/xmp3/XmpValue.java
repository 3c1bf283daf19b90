package com.belvovio.viewer.internal.xmp3;

/**
 * A part of an XMP packet that writes itself as XML text.
 */
public interface XmpValue {
    String getXmlValue();
}
