package com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.rights;

import com.belvovio.viewer.internal.xmp3.XmpSchema;

/**
 * The rights management schema ("xmpRights").
 */
public final class XmpRightsSchema extends XmpSchema {
    private static final String MARKED = "xmpRights:Marked";

    public XmpRightsSchema() {
        super("xmpRights", "http://ns.adobe.com/xap/1.0/rights/");
    }

    /**
     * The marked flag is stored as a boolean; other keys as plain text.
     */
    @Override
    public void addValue(String key, String value) {
        if (MARKED.equals(key)) {
            setXmpBoolean(key, value);
        } else {
            super.addValue(key, value);
        }
    }
}
