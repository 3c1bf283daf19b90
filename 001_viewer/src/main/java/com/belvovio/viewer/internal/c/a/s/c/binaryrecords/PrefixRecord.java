package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The NEWFRAME escape, which has no body.
 */
public class PrefixRecord extends BinaryRecord {
    public PrefixRecord(BinaryRecord record) {
        super(record);
    }
}
