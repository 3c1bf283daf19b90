package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The GETPRINTINGOFFSET escape, which has no body.
 */
public class SeparatorRecord extends BinaryRecord {
    public SeparatorRecord(BinaryRecord record) {
        super(record);
    }
}
