package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The NEXTBAND escape, which has no body.
 */
public class SuffixRecord extends BinaryRecord {
    public SuffixRecord(BinaryRecord record) {
        super(record);
    }
}
