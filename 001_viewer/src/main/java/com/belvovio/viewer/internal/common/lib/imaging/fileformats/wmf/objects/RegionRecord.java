/*
 * Mutable record of a 32-bit mode and color and a 16-bit x and y, each stored and returned with no
 * checks.
 */
package com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A mode, a color and a position.
 */
public class RegionRecord extends WmfRecord {
    private int mode;
    /**
     * The color is a raw int; this class does not turn it into a Color or split it into channels.
     */
    private int color;
    private short x;
    private short y;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public short getX() {
        return x;
    }

    public void setX(short x) {
        this.x = x;
    }

    public short getY() {
        return y;
    }

    public void setY(short y) {
        this.y = y;
    }
}
