package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_EXTFLOODFILL: the fill mode, the color (0xRRGGBB) and the start point, as y then x.
 */
public class CountRecord extends BaseRecord {
    private int count2;
    private int color;
    private short kind;
    private short level;

    public int getCount2() {
        return count2;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public short getKind() {
        return kind;
    }

    public void setKind(short kind) {
        this.kind = kind;
    }

    public short getLevel() {
        return level;
    }

    public void setLevel(short level) {
        this.level = level;
    }
}
