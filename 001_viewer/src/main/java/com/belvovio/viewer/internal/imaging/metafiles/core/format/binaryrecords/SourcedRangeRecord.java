/*
 * Holds an extended flood fill's colour reference (source) and its Y and X as signed words, set
 * after construction from an already-read BinaryRecord; the mode word (index) is not a field here.
 */
package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

import com.belvovio.viewer.internal.c.a.s.c.records4.ColorTableEntry;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * An extended flood fill: mode (index), colour reference (source), Y (offset) and X (count).
 */
public class SourcedRangeRecord extends BinaryRecord {
    private ColorTableEntry source;
    /**
     * Y and X are signed, so coordinates run from -32768 to 32767.
     */
    private short offset;
    private short count;

    public SourcedRangeRecord(BinaryRecord record) {
        super(record);
    }

    public ColorTableEntry getSource() {
        return source;
    }

    public void setSource(ColorTableEntry source) {
        this.source = source;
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
