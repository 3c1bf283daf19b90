package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The OPEN_CHANNEL escape, which has no body.
 */
public class OpenChannelRecord extends BinaryRecord {
    public OpenChannelRecord(BinaryRecord record) {
        super(record);
    }
}
