package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The BEGIN_PATH escape, which has no body.
 */
public class EntryRecord extends BinaryRecord {
    public EntryRecord(BinaryRecord record) {
        super(record);
    }
}
