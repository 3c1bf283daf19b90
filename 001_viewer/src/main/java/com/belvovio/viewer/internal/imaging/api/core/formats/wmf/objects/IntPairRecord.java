/*
 * Carries a point and a color for one metafile record.
 */
package com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * Two coordinates and a color.
 */
public class IntPairRecord extends WmfRecord {
    /**
     * The coordinates are signed shorts, from -32768 to 32767; color is a full int, stored as
     * given with no packing or check.
     */
    private short y;
    private short x;
    private int color;

    public short getY() {
        return y;
    }

    public void setY(short y) {
        this.y = y;
    }

    public short getX() {
        return x;
    }

    public void setX(short x) {
        this.x = x;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
