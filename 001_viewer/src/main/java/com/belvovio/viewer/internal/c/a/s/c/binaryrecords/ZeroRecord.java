package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The DOWNLOADFACE escape, which has no body.
 */
public class ZeroRecord extends BinaryRecord {
    public ZeroRecord(BinaryRecord record) {
        super(record);
    }
}
