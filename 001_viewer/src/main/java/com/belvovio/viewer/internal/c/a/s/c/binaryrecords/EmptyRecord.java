package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The GETDEVICEUNITS escape, which has no body.
 */
public class EmptyRecord extends BinaryRecord {
    public EmptyRecord(BinaryRecord record) {
        super(record);
    }
}
