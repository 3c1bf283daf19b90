package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The raw body of an escape code with no handler of its own.
 */
public class KeyRecord extends BytesRecord {
    public KeyRecord(BinaryRecord record) {
        super(record);
    }
}
