/*
 * Record wrapper whose colour reference and two signed words are set after construction; the
 * constructor only hands the plain record to BinaryRecord.
 */
package com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.ColorTableEntry;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A colour reference (source) and two signed words (length, count).
 */
public class CreateBrushRecord extends BinaryRecord {
    /**
     * Null until setSource is called; the reference is kept, not copied.
     */
    private ColorTableEntry source;
    /**
     * Signed, so a word of 0x8000 reads back as -32768.
     */
    private short length;
    private short count;

    public CreateBrushRecord(BinaryRecord record) {
        super(record);
    }

    public ColorTableEntry getSource() {
        return source;
    }

    public void setSource(ColorTableEntry source) {
        this.source = source;
    }

    public short getLength() {
        return length;
    }

    public void setLength(short length) {
        this.length = length;
    }

    public short getCount() {
        return count;
    }

    public void setCount(short count) {
        this.count = count;
    }
}
