package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The GETPHYSPAGESIZE escape, which has no body.
 */
public class ReservedRecord extends BinaryRecord {
    public ReservedRecord(BinaryRecord record) {
        super(record);
    }
}
