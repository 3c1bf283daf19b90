/*
 * Holds a record body's first two signed words as type and length, set after construction from an
 * already-read BinaryRecord; a word above 32767 reads back negative.
 */
package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * Two signed words of a record body: type, then length.
 */
public class TypeLengthRecord extends BinaryRecord {
    private short type;
    private short length;

    public TypeLengthRecord(BinaryRecord record) {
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
}
