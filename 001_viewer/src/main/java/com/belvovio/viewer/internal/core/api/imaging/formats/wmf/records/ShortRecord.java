package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

/**
 * A record whose body is one signed 16-bit value.
 */
public abstract class ShortRecord extends WmfRecord {
    private short value;

    public short getValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }
}
