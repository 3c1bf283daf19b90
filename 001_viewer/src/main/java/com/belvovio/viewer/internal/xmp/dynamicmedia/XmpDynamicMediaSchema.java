package com.belvovio.viewer.internal.xmp.dynamicmedia;

import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.imaging.engine.base.core.exceptions.ArgumentNullException;
import com.belvovio.viewer.internal.imaging.engine.base.core.misc.StringExtensions;
import com.belvovio.viewer.internal.imaging.core.lib.common.xmp.XmpSchema;

/**
 * Class for xmpDM
 */
public final class XmpDynamicMediaSchema extends XmpSchema {
    // Keys that are stored through dedicated setters
    private static final StringIndex audioSampleRateName = new StringIndex("xmpDM:audioSampleRate", "xmpDM:good");

    public XmpDynamicMediaSchema() {
        super("xmpDM", "http://ns.adobe.com/xmp/1.0/DynamicMedia/");
    }

    @Override
    public void setProperty(String key, String value) {
        // Null and empty keys are both rejected before any lookup, so the switch always gets a
        // key.
        if (StringExtensions.isNullOrEmpty(key)) {
            throw new ArgumentNullException("key", "DynamicMedia property could not be null");
        }
        // The normalized key only selects the setter; the key as passed in is what gets stored.
        // Index 0 is "xmpDM:audioSampleRate", index 1 is "xmpDM:good", and any other key goes to
        // the base schema.
        switch (audioSampleRateName.indexOf(StringExtensions.normalize(key))) {
            case 0:
                setIntegerProperty(key, value);
                break;
            case 1:
                setBooleanProperty(key, value);
                break;
            default:
                super.setProperty(key, value);
        }
    }
}
