/*
 * Carries one value of an escape record beside the base record handed to BinaryRecord; the miter
 * limit is stored as given, with no range check, and is 0 until setMiterLimit is called.
 */
package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The SETMITERLIMIT escape: the miter limit.
 */
public class HeightRecord extends BinaryRecord {
    private int miterLimit;

    public HeightRecord(BinaryRecord record) {
        super(record);
    }

    public int getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(int miterLimit) {
        this.miterLimit = miterLimit;
    }
}
