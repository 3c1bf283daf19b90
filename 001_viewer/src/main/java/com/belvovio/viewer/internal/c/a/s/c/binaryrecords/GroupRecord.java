package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The END_PATH escape, which has no body.
 */
public class GroupRecord extends BinaryRecord {
    public GroupRecord(BinaryRecord record) {
        super(record);
    }
}
