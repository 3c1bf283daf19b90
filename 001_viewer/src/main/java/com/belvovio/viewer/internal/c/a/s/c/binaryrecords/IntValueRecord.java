package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The SETCOPYCOUNT escape: the number of copies (count).
 */
public class IntValueRecord extends CountRecord {
    public IntValueRecord(BinaryRecord record) {
        super(record);
    }
}
