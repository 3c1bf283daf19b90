package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The METAFILE_DRIVER escape, which has no body.
 */
public class ListRecord extends BinaryRecord {
    public ListRecord(BinaryRecord record) {
        super(record);
    }
}
