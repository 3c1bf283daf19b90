package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SETBKMODE: the background mix mode and, in longer records, a second value.
 */
public class ModeRecord extends BaseRecord {
    private short mode;
    private int size;

    public short getMode() {
        return mode;
    }

    public void setMode(short mode) {
        this.mode = mode;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
