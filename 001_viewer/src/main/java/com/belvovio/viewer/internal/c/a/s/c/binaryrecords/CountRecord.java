package com.belvovio.viewer.internal.c.a.s.c.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * An escape with one integer value (count): the CLIP_TO_PATH clipping function.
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
