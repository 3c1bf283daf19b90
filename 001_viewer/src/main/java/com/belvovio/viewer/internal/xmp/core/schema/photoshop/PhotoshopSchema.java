package com.belvovio.viewer.internal.xmp.core.schema.photoshop;

import com.belvovio.viewer.internal.xmp.common.ItemCollection3;
import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.xmp.core.XmpSchema;

public final class PhotoshopSchema extends XmpSchema {
    private static final StringIndex photoshopKeys = new StringIndex(
            "photoshop:urgency", // Value of type Integer, expects Integer format string
            "photoshop:colorMode" // Must be recognized before adding
    );

    /**
     * Schema "photoshop", holds Photoshop metadata information
     */
    public PhotoshopSchema() {
        super("photoshop", "http://ns.adobe.com/photoshop/1.0/");
    }

    /**
     * Adds/sets value for specific key in the metadata namespace
     *
     * @param key   Metadata key in the form of "{prefix}:{property}"
     * @param value Value to set
     */
    @Override
    public void addValue(String key, String value) {
        if (Strings.isNullOrEmpty(key)) {
            throw new ArgumentNullException2("key", "Photoshop property could not be null");
        }

        switch (photoshopKeys.indexOf(Strings.normalize(key))) {
            case 0: // Format it as Integer
                setXmpInteger(key, value);
                break;

            case 1: // Color mode cannot be added as a plain value
                throw new ItemCollection3("Color mode should be recognized before");

            default:
                super.addValue(key, value);
        }
    }
}
