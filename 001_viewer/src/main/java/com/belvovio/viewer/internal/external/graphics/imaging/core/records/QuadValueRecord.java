package com.belvovio.viewer.internal.external.graphics.imaging.core.records;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * Four signed words of a record body: type, length, offset, count.
 */
public class QuadValueRecord extends BinaryRecord {
    private short type;
    private short length;
    private short offset;
    private short count;

    public QuadValueRecord(BinaryRecord record) {
        super(record);
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public short getLength() {
        return length;
    }

    public void setLength(short length) {
        this.length = length;
    }

    public short getOffset() {
        return offset;
    }

    public void setOffset(short offset) {
        this.offset = offset;
    }

    public short getCount() {
        return count;
    }

    public void setCount(short count) {
        this.count = count;
    }
}
