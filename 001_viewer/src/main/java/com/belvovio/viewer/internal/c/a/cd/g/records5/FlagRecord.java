package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SETTEXTCOLOR: the text color as 0xRRGGBB and the byte stored after it.
 */
public class FlagRecord extends BaseRecord {
    private int color;
    private byte flags;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public byte getFlags() {
        return flags;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }
}
