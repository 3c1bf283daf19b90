package com.belvovio.viewer.internal.xmp.core.value;

/**
 * Defines value object, which can express itself as a pure XML fragment as required by the XMP standard
 */
public interface XmpValue {
    /**
     * Gets the data in the format ready to be serialized in the XMP
     *
     * @return Data in the format ready to be serialized in the XMP
     */
    String getXmlValue2();
}
