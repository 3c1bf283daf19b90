package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The GETPAIRKERNTABLE escape, which has no body.
 */
public class PairKernTableRecord extends BinaryRecord {
    public PairKernTableRecord(BinaryRecord record) {
        super(record);
    }
}
