package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The GETFACENAME escape, which has no body.
 */
public class SpacerRecord extends BinaryRecord {
    public SpacerRecord(BinaryRecord record) {
        super(record);
    }
}
