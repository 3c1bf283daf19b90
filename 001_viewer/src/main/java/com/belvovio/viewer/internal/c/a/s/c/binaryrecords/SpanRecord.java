package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The raw body of the POSTSCRIPT_IDENTIFY escape.
 */
public class SpanRecord extends BytesRecord {
    public SpanRecord(BinaryRecord record) {
        super(record);
    }
}
