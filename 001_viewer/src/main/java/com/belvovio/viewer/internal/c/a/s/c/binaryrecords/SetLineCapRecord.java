/*
 * Pairs the base record passed to BinaryRecord with one int field; the cap is stored and returned
 * as given, with no range check, and is 0 until set.
 */
package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The SETLINECAP escape: the line cap.
 */
public class SetLineCapRecord extends BinaryRecord {
    private int cap;

    public SetLineCapRecord(BinaryRecord record) {
        super(record);
    }

    public int getCap() {
        return cap;
    }

    public void setCap(int cap) {
        this.cap = cap;
    }
}
