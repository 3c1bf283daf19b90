/*
 * Mutable record that pairs a 16-bit object type with an untyped payload. getData returns Object,
 * so callers cast it by the type they read; the class does not link the two.
 */
package com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * An object type and the data it selects.
 */
public class FontRecord extends WmfRecord {
    private short objectType;
    private Object data;

    public short getObjectType() {
        return objectType;
    }

    public void setObjectType(short objectType) {
        this.objectType = objectType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
