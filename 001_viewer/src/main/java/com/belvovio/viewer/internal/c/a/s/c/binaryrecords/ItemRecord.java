package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The EXTTEXTOUT escape, which has no body.
 */
public class ItemRecord extends BinaryRecord {
    public ItemRecord(BinaryRecord record) {
        super(record);
    }
}
