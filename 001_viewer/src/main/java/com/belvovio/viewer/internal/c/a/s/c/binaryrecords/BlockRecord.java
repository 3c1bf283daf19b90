package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The GETEXTENDEDTEXTMETRICS escape, which has no body.
 */
public class BlockRecord extends BinaryRecord {
    public BlockRecord(BinaryRecord record) {
        super(record);
    }
}
