package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

/**
 * A signed 16-bit value that larger records follow with a reserved word.
 */
public abstract class ShortReservedRecord extends ShortRecord {
    private int reserved;

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }
}
