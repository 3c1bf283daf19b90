/*
 * Wraps a string and returns it unchanged as its XML value, without escaping or a null check.
 */
package com.belvovio.viewer.internal.xmp.core.value.types;

import com.belvovio.viewer.internal.xmp.core.value.XmpValueBase;

public class StringValue extends XmpValueBase {
    private String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public String getXmlValue2() {
        return this.value;
    }
}
