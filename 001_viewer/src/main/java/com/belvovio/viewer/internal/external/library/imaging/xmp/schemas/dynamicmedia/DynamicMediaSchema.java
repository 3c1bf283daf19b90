package com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.dynamicmedia;

import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.xmp3.XmpSchema;

/**
 * The dynamic media schema ("xmpDM").
 */
public final class DynamicMediaSchema extends XmpSchema {
    private static final StringIndex KEYS = new StringIndex("xmpDM:audioSampleRate", "xmpDM:good");

    public DynamicMediaSchema() {
        super("xmpDM", "http://ns.adobe.com/xmp/1.0/DynamicMedia/");
    }

    /**
     * The sample rate is stored as an integer and the "good" flag as a boolean; other keys as
     * plain text.
     */
    @Override
    public void addValue(String key, String value) {
        switch (KEYS.indexOf(key)) {
            case 0:
                setXmpInteger(key, value);
                break;
            case 1:
                setXmpBoolean(key, value);
                break;
            default:
                super.addValue(key, value);
        }
    }
}
