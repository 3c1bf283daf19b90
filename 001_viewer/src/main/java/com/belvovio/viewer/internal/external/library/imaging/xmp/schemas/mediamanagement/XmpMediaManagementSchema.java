package com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.mediamanagement;

import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.xmp3.XmpSchema;

/**
 * The media management schema ("xmpMM").
 */
public final class XmpMediaManagementSchema extends XmpSchema {
    private static final StringIndex KEYS = new StringIndex(
            "xmpMM:DocumentID", "xmpMM:InstanceID", "xmpMM:OriginalDocumentID");

    public XmpMediaManagementSchema() {
        super("xmpMM", "http://ns.adobe.com/xap/1.0/mm/");
    }

    /**
     * The document, instance and original document IDs are stored as GUID values; other keys as
     * plain text.
     */
    @Override
    public void addValue(String key, String value) {
        if (KEYS.indexOf(key) >= 0) {
            setXmpGuid(key, value);
        } else {
            super.addValue(key, value);
        }
    }
}
