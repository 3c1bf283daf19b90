/*
 * Holds the extent word of a two-word record as an int, so an unsigned word such as 0xFFFF can be
 * kept as 65535; the index word (base) is not a field here.
 */
package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * Two unsigned words: the index (base) and the extent.
 */
public class IndexExtentRecord extends BinaryRecord {
    private int extent;

    public IndexExtentRecord(BinaryRecord record) {
        super(record);
    }

    public int getExtent() {
        return extent;
    }

    public void setExtent(int extent) {
        this.extent = extent;
    }
}
