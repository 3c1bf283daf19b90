package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

/**
 * An unsigned 16-bit value, optionally followed by a reserved word.
 */
public class IntegerRecord extends IntRecord {
    private int reserved;

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }
}
