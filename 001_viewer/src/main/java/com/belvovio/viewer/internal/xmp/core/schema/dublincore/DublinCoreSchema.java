package com.belvovio.viewer.internal.xmp.core.schema.dublincore;

import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.xmp.core.XmpArray;
import com.belvovio.viewer.internal.xmp.core.XmpSchema;

public final class DublinCoreSchema extends XmpSchema {

    private static final StringIndex dublinCoreKeys = new StringIndex(
            "dc:contributor", // 0, property kind of array of strings
            "dc:date" // 1, date property
    );

    /**
     * Schema "dc", holds common metadata
     */
    public DublinCoreSchema() {
        super("", "http://purl.org/dc/elements/1.1/");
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
            throw new ArgumentNullException2("key", "DublinCore property could not be null");
        }

        switch (dublinCoreKeys.indexOf(key)) {
            case 0: // Property of "contributor" kind is an array of strings
                setProperty(key, new XmpArray(0, new String[]{ value }));
                break;

            case 1: // "date", expects XMP formatted Date string
                setXmpDate(key, value);
                break;

            default:
                super.addValue(key, value);
        }
    }
}
