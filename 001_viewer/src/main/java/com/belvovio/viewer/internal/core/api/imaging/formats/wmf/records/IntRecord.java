package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

/**
 * A record whose body is one 32-bit value.
 */
public abstract class IntRecord extends WmfRecord {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
