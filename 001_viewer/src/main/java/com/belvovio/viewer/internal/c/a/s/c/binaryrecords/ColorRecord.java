/*
 * Holds one int value, set after construction, on top of the BinaryRecord it is built from; it
 * stays zero until setValue is called.
 */
package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * The EPSPRINTING escape: the 16-bit value.
 */
public class ColorRecord extends BinaryRecord {
    private int value;

    public ColorRecord(BinaryRecord record) {
        super(record);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
