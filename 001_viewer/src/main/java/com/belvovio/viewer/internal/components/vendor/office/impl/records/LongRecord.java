/*
 * Record wrapper with one 32-bit value stored in a long, so unsigned values up to 4294967295 stay
 * positive. It is zero until setValue is called.
 */
package com.belvovio.viewer.internal.components.vendor.office.impl.records;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A record whose body is one unsigned 32-bit value.
 */
public class LongRecord extends BinaryRecord {
    private long value;

    public LongRecord(BinaryRecord record) {
        super(record);
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
