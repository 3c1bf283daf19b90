package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The raw body of the CHECKJPEGFORMAT escape.
 */
public class ByteBlockRecord extends BytesRecord {
    public ByteBlockRecord(BinaryRecord record) {
        super(record);
    }
}
