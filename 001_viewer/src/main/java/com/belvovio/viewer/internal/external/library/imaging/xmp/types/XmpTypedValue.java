package com.belvovio.viewer.internal.external.library.imaging.xmp.types;

/**
 * Base of the typed XMP values (text, integer, date, boolean, GUID) that schemas store.
 */
public abstract class XmpTypedValue implements XmpStructuredValue {
    /**
     * The XMP text, so that a model writing values through toString writes this text.
     */
    @Override
    public String toString() {
        return toXmpString();
    }
}
