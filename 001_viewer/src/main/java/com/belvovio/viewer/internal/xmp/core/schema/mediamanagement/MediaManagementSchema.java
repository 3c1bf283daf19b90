package com.belvovio.viewer.internal.xmp.core.schema.mediamanagement;

import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.exceptions.NotSupportedException2;
import com.belvovio.viewer.internal.shaded.rendering.drawing.common.xmpmmkeys.XmpMmKeys;
import com.belvovio.viewer.internal.xmp.core.XmpSchema;

public final class MediaManagementSchema extends XmpSchema {
    private static final StringIndex mediaManagementKeys = new StringIndex(
            "xmpMM:DerivedFrom", // 0 - cannot be assigned as a plain value
            "", // 1
            "", // 2
            "xmpMM:OriginalDocumentID" // 3 - Original Document ID
    );

    /**
     * Schema "xmpMM", holds media management properties of the current document
     */
    public MediaManagementSchema() {
        super("", "");
    }

    /**
     * Adds a value as progressive value
     * @param key Metadata key in the form of "{prefix}:{property}"
     * @param value Value to set
     */
    @Override
    public void addValue(String key, String value) {
        switch (mediaManagementKeys.indexOf(key)) {
            case 0:
                throw new NotSupportedException2("Use index operator to assign the value.");

            case 1:
                this.setDocumentId(value);
                break;

            case 2:
                this.setInstanceId(value);
                break;

            case 3:
                this.setOriginalDocumentId(value);
                break;

            default:
                super.addValue(key, value);
                break;
        }
    }

    /**
     * Sets the document GUID.
     *
     * @param value Value to set
     */
    public void setDocumentId(String value) {
        this.setXmpGuid(XmpMmKeys.DocumentId, value);
    }

    /**
     * Sets the instance GUID.
     *
     * @param value Value to set
     */
    public void setInstanceId(String value) {
        this.setXmpGuid(XmpMmKeys.InstanceId, value);
    }

    /**
     * The common identifier for all versions and renditions of a document.
     *
     * @param value Value to set
     */
    public void setOriginalDocumentId(String value) {
        this.setXmpGuid(XmpMmKeys.OriginalDocumentId, value);
    }
}
