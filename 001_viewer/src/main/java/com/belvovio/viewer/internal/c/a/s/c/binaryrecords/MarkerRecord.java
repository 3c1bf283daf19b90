package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The ABORTDOC escape, which has no body.
 */
public class MarkerRecord extends BinaryRecord {
    public MarkerRecord(BinaryRecord record) {
        super(record);
    }
}
