package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The SETLINEJOIN escape: the line join (count).
 */
public class OffsetRecord extends CountRecord {
    public OffsetRecord(BinaryRecord record) {
        super(record);
    }
}
