package com.belvovio.viewer.internal.xmp.core.schema.dynamicmedia;

import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.xmp.core.XmpSchema;

public final class DynamicMediaSchema extends XmpSchema {
    private static final StringIndex dynamicMediaKeys = new StringIndex(
            "xmpDM:audioSampleRate", // Integer
            "" // Boolean
    );

    /**
     * Schema "xmpDM", holds dynamic media values
     */
    public DynamicMediaSchema() {
        super("", "http://ns.adobe.com/xmp/1.0/DynamicMedia/");
    }

    /**
     * Adds a value as string-based progressive value
     *
     * @param key   Metadata key in the form of "{prefix}:{property}"
     * @param value Value to set
     */
    @Override
    public void addValue(String key, String value) {
        if (Strings.isNullOrEmpty(key)) {
            throw new ArgumentNullException2("key", "DynamicMedia property could not be null");
        }

        switch (dynamicMediaKeys.indexOf(Strings.normalize(key))) {
            case 0: // Integer value
                setXmpInteger(key, value);
                break;

            case 1: // Boolean value
                setXmpBoolean(key, value);
                break;

            default:
                super.addValue(key, value);
                break;
        }
    }
}
