package com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords;

/**
 * A record of a WMF file: the record size in 16-bit words (position), the stream offset of the
 * record's 6-byte header (endPosition), its function code, and two values many bodies start with:
 * index (for an escape, the byte count of its body) and ordinal (for an escape, its escape
 * function). The typed records copy all of them from the record they replace.
 */
public class BinaryRecord {
    private long position;
    private int index;
    private long endPosition;
    private int function;
    private int ordinal;

    public BinaryRecord() {
    }

    public BinaryRecord(BinaryRecord record) {
        this.position = record.position;
        this.index = record.index;
        this.endPosition = record.endPosition;
        this.function = record.function;
        this.ordinal = record.ordinal;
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

    public long getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    public int getFunction() {
        return function;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    /**
     * Whether the record is longer than its fixed fields: the high byte of the function code gives
     * their count in words, plus the 3-word header. The blit records then carry a bitmap.
     */
    public boolean isSizeMismatched() {
        return (position & 0xFFFFFFFFL) != (function >> 8 & 0xFF) + 3;
    }
}
