package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The CLOSE_CHANNEL escape, which has no body.
 */
public class PaddingRecord extends BinaryRecord {
    public PaddingRecord(BinaryRecord record) {
        super(record);
    }
}
