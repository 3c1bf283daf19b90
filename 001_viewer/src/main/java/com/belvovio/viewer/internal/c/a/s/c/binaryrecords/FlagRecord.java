package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The GETSCALINGFACTOR escape, which has no body.
 */
public class FlagRecord extends BinaryRecord {
    public FlagRecord(BinaryRecord record) {
        super(record);
    }
}
