package com.belvovio.viewer.internal.xmp.core;

/**
 * The Interface XmlValue
 */
public interface XmlValue {
    /**
     * Gets the value serialized as an XML string.
     *
     * @return String
     */
    String getXmlValue();
}
