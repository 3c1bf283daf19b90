package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The raw body of the PASSTHROUGH escape.
 */
public class ByteDataRecord extends BytesRecord {
    public ByteDataRecord(BinaryRecord record) {
        super(record);
    }
}
