/*
 * Record wrapper for a text output. The string is kept both as text and as bytes, and the two are
 * set separately, so nothing here keeps them in step or ties type to their length.
 */
package com.belvovio.viewer.internal.core.api.graphics.common.binaryrecords;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;

/**
 * A text output: string length (type), the string as text (label) and bytes (payload), then Y
 * (count) and X (offset).
 */
public class StringRecord extends BinaryRecord {
    /**
     * Signed, so a length word above 32767 would read as negative.
     */
    private short type;
    private String label;
    private byte[] payload;
    private short count;
    private short offset;

    public StringRecord(BinaryRecord record) {
        super(record);
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the stored array itself; changes made to it change the record.
     */
    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public short getCount() {
        return count;
    }

    public void setCount(short count) {
        this.count = count;
    }

    public short getOffset() {
        return offset;
    }

    public void setOffset(short offset) {
        this.offset = offset;
    }
}
