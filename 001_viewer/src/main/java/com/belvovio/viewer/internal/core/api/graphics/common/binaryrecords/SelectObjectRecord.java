/*
 * Record wrapper with one ColorTableEntry. The constructor passes the plain record to
 * BinaryRecord, and getObject returns null until setObject stores a reference, which is kept, not
 * copied.
 */
package com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.ColorTableEntry;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A record whose body is one colour reference (object).
 */
public class SelectObjectRecord extends BinaryRecord {
    private ColorTableEntry object;

    public SelectObjectRecord(BinaryRecord record) {
        super(record);
    }

    public ColorTableEntry getObject() {
        return object;
    }

    public void setObject(ColorTableEntry object) {
        this.object = object;
    }
}
