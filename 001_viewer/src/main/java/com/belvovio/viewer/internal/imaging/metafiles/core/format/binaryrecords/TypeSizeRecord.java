/*
 * Holds a record body's first two signed words as type and size, set after construction from an
 * already-read BinaryRecord; a word above 32767 reads back negative.
 */
package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * Two signed words of a record body: type, then size.
 */
public class TypeSizeRecord extends BinaryRecord {
    private short type;
    private short size;

    public TypeSizeRecord(BinaryRecord record) {
        super(record);
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public short getSize() {
        return size;
    }

    public void setSize(short size) {
        this.size = size;
    }
}
