package com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.basic;

import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.xmp3.XmpArray;
import com.belvovio.viewer.internal.xmp3.XmpSchema;

/**
 * The XMP basic schema ("xmp"): dates, an identifier bag and a rating.
 */
public class XmpBasicSchema extends XmpSchema {
    private static final StringIndex KEYS = new StringIndex(
            "xmp:CreateDate", "xmp:MetadataDate", "xmp:ModifyDate", "xmp:Identifier", "xmp:Rating");

    public XmpBasicSchema() {
        this("xmp", "http://ns.adobe.com/xap/1.0/");
    }

    public XmpBasicSchema(String prefix, String namespaceUri) {
        super(prefix, namespaceUri);
    }

    /**
     * Dates are stored as date values, the identifier as a one-item bag and the rating as an
     * integer; other keys as plain text.
     */
    @Override
    public void addValue(String key, String value) {
        switch (KEYS.indexOf(key)) {
            case 0:
            case 1:
            case 2:
                setXmpDate(key, value);
                break;
            case 3:
                setValue(key, new XmpArray(0, new String[]{value}));
                break;
            case 4:
                setXmpInteger(key, value);
                break;
            default:
                super.addValue(key, value);
        }
    }
}
