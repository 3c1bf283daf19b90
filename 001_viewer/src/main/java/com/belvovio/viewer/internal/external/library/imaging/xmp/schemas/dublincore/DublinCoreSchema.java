package com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.dublincore;

import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.xmp3.XmpArray;
import com.belvovio.viewer.internal.xmp3.XmpSchema;

/**
 * The Dublin Core schema ("dc").
 */
public final class DublinCoreSchema extends XmpSchema {
    private static final StringIndex KEYS = new StringIndex("dc:contributor", "dc:date");

    public DublinCoreSchema() {
        super("dc", "http://purl.org/dc/elements/1.1/");
    }

    /**
     * A contributor is stored as a one-item bag and a date as a date value; other keys as plain
     * text.
     */
    @Override
    public void addValue(String key, String value) {
        switch (KEYS.indexOf(key)) {
            case 0:
                setValue(key, new XmpArray(0, new String[]{value}));
                break;
            case 1:
                setXmpDate(key, value);
                break;
            default:
                super.addValue(key, value);
        }
    }
}
