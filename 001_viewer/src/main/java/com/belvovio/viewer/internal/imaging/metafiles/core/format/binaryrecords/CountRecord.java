package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A record whose body is one unsigned word (count).
 */
public class CountRecord extends BinaryRecord {
    private int count;

    public CountRecord(BinaryRecord record) {
        super(record);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
