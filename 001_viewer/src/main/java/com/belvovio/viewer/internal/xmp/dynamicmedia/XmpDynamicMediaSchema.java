/*
 * Routes key/value pairs added to this xmpDM schema by their normalized key: a key matching the
 * first indexed name goes to the integer setter, the second to the boolean setter, and any other
 * key to the base class's addValue.
 */
package com.belvovio.viewer.internal.xmp.dynamicmedia;

import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.xmp.core.XmpSchema;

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
    public void addValue(String key, String value) {
        // Null or empty keys are rejected before any lookup.
        if (Strings.isNullOrEmpty(key)) {
            throw new ArgumentNullException2("key", "DynamicMedia property could not be null");
        }
        // The normalized key is used only for matching; the setters receive the key as passed.
        switch (audioSampleRateName.indexOf(Strings.normalize(key))) {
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
