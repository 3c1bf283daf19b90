package com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.photoshop;

import com.belvovio.viewer.internal.xmp3.XmpSchema;

/**
 * The Photoshop schema ("photoshop").
 */
public final class PhotoshopSchema extends XmpSchema {
    private static final String URGENCY = "photoshop:Urgency";

    public PhotoshopSchema() {
        super("photoshop", "http://ns.adobe.com/photoshop/1.0/");
    }

    /**
     * The urgency is stored as an integer; other keys as plain text.
     */
    @Override
    public void addValue(String key, String value) {
        if (URGENCY.equals(key)) {
            setXmpInteger(key, value);
        } else {
            super.addValue(key, value);
        }
    }
}
