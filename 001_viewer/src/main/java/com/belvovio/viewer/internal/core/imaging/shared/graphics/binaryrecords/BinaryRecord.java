package com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords;

/**
 * An escape record of a WMF file: the record size in 16-bit words (position) and the byte count
 * of the escape body (index). The typed escape records copy both from the record they replace.
 */
public class BinaryRecord {
    private long position;
    private int index;

    public BinaryRecord() {
    }

    public BinaryRecord(BinaryRecord record) {
        this.position = record.position;
        this.index = record.index;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
