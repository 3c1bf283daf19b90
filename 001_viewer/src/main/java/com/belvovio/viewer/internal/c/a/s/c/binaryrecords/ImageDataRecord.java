package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The raw body of the CHECKPNGFORMAT escape.
 */
public class ImageDataRecord extends BytesRecord {
    public ImageDataRecord(BinaryRecord record) {
        super(record);
    }
}
