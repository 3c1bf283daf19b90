package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_FLOODFILL: the color (0xRRGGBB) and the point the fill starts at, as y then x.
 */
public class AttributeRecord extends BaseRecord {
    private int count;
    private short kind;
    private short level;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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
