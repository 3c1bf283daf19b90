/*
 * Adds the offset and count words to a TypeLengthRecord, which supplies the type and length. Both
 * are shorts, so they hold -32768 to 32767 and start at zero.
 */
package com.belvovio.viewer.internal.external.graphics.imaging.core.records;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.TypeLengthRecord;

/**
 * Four signed words of a record body: type, length, offset, count.
 */
public class QuadValueRecord extends TypeLengthRecord {
    private short offset;
    private short count;

    public QuadValueRecord(BinaryRecord record) {
        super(record);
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
