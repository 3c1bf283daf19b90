package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The QUERYDIBSUPPORT escape, which has no body.
 */
public class HeaderRecord extends BinaryRecord {
    public HeaderRecord(BinaryRecord record) {
        super(record);
    }
}
