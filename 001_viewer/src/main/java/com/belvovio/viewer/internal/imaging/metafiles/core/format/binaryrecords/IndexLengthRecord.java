package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A mode word (index or ordinal) and, in longer records, a reserved word (length).
 */
public class IndexLengthRecord extends BinaryRecord {
    private short length;

    public IndexLengthRecord(BinaryRecord record) {
        super(record);
    }

    public short getLength() {
        return length;
    }

    public void setLength(short length) {
        this.length = length;
    }
}
