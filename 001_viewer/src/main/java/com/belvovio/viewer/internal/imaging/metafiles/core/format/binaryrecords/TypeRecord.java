/*
 * Holds a record body's single signed word as objectType, set after construction from an
 * already-read BinaryRecord; a word of 0xFFFF reads back as -1.
 */
package com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A record whose body is one signed word (objectType).
 */
public class TypeRecord extends BinaryRecord {
    private short objectType;

    public TypeRecord(BinaryRecord record) {
        super(record);
    }

    public short getObjectType() {
        return objectType;
    }

    public void setObjectType(short objectType) {
        this.objectType = objectType;
    }
}
