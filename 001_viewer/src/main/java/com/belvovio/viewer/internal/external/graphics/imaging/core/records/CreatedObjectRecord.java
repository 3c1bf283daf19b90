/*
 * Wraps a record passed to the constructor and adds one mutable colour-table entry, handle, which
 * stays null until setHandle assigns it.
 */
package com.belvovio.viewer.internal.external.graphics.imaging.core.records;

import com.belvovio.viewer.internal.c.a.s.c.records4.ColorTableEntry;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A record whose body is one colour reference (handle).
 */
public class CreatedObjectRecord extends BinaryRecord {
    private ColorTableEntry handle;

    /**
     * Only passes the source record to the BinaryRecord constructor; handle is not read from it
     * here.
     */
    public CreatedObjectRecord(BinaryRecord record) {
        super(record);
    }

    public ColorTableEntry getHandle() {
        return handle;
    }

    public void setHandle(ColorTableEntry handle) {
        this.handle = handle;
    }
}
