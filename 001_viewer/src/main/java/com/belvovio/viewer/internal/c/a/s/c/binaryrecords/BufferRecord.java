package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The raw body of the SETCOLORTABLE escape.
 */
public class BufferRecord extends BytesRecord {
    public BufferRecord(BinaryRecord record) {
        super(record);
    }
}
