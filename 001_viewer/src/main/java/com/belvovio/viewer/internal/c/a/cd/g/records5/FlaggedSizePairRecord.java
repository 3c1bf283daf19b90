/*
 * Holds four parameters of a frame-region record, two int fields and two short fields. A record
 * handler sets and reads them with no checks.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_FRAMEREGION: the region and brush indexes, then the frame height and width.
 */
public class FlaggedSizePairRecord extends BaseRecord {
    private int secondarySize;
    private int primarySize;
    /**
     * The short fields are signed, so a 16-bit value over 32767 reads back negative. For example,
     * 40000 reads as -25536.
     */
    private short flagA;
    private short flagB;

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

    public short getFlagA() {
        return flagA;
    }

    public void setFlagA(short flagA) {
        this.flagA = flagA;
    }

    public short getFlagB() {
        return flagB;
    }

    public void setFlagB(short flagB) {
        this.flagB = flagB;
    }
}
