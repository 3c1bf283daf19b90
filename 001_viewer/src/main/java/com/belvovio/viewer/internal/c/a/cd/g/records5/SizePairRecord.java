/*
 * Holds the two parameters of a META_SETTEXTJUSTIFICATION record; each unsigned 16-bit value, 0 to
 * 65535, is kept in an int, so values above 32767 stay positive.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SETTEXTJUSTIFICATION: two unsigned 16-bit values.
 */
public class SizePairRecord extends BaseRecord {
    private int secondarySize;
    private int primarySize;

    public int getSecondarySize() {
        return secondarySize;
    }

    public void setSecondarySize(int secondarySize) {
        this.secondarySize = secondarySize;
    }

    public int getPrimarySize() {
        return primarySize;
    }

    public void setPrimarySize(int primarySize) {
        this.primarySize = primarySize;
    }
}
