package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The raw body of the POSTSCRIPT_PASSTHROUGH escape.
 */
public class PayloadRecord extends BytesRecord {
    public PayloadRecord(BinaryRecord record) {
        super(record);
    }
}
