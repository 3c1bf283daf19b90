package com.belvovio.viewer.internal.xmp.core.schema.rights;

import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.xmp.core.XmpSchema;
import com.belvovio.viewer.internal.xmp.core.value.types.BooleanValue;

public final class RightsSchema extends XmpSchema {
    private static final StringIndex rightsKeys = new StringIndex(
            "xmpRights:marked", // Boolean
            "xmpRights:usageterms" // Plain text
    );

    /**
     * Schema "xmpRights", holds rights management properties of the current document
     */
    public RightsSchema() {
        super("xmpRights", "http://ns.adobe.com/xap/1.0/rights/");
    }

    /**
     * Adds a value into namespace
     * Supposed to set value as plain string-based property, if it's not recognized by this type
     *
     * @param key Metadata key in the form of "{prefix}:{property}"
     * @param value Value to set
     */
    @Override
    public void addValue(String key, String value) {
        if (Strings.isNullOrEmpty(key)) {
            throw new ArgumentNullException2("key", "Key should be provided for XMP Rights Management namespace");
        }

        switch (rightsKeys.indexOf(Strings.normalize(key))) {
            case 0:
                setProperty(key, new BooleanValue(value));
                break;

            case 1:
                super.addValue(key, value);
                break;

            default:
                super.addValue(key, value);
                break;
        }
    }
}
