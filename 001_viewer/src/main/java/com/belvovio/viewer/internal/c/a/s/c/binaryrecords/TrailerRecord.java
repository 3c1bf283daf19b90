package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The DOWNLOADHEADER escape, which has no body.
 */
public class TrailerRecord extends BinaryRecord {
    public TrailerRecord(BinaryRecord record) {
        super(record);
    }
}
