/*
 * Wraps one immutable text value; getValue returns it unchanged, while toXmpString passes it
 * through XmlNamespaceUtil.normalizeNamespace with false, so the written XMP text can differ from
 * the stored value.
 */
package com.belvovio.viewer.internal.external.library.imaging.xmp.types.values;

import com.belvovio.viewer.internal.external.library.imaging.xmp.types.XmpTypedValue;
import com.belvovio.viewer.internal.io4.XmlNamespaceUtil;

/**
 * An XMP text value.
 */
public class StringValue extends XmpTypedValue {
    private final String value;

    public StringValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toXmpString() {
        return XmlNamespaceUtil.normalizeNamespace(value, false);
    }
}
