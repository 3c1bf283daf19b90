/*
 * Pairs an int and a Point2 for one set-pixel record. The point is held by reference and is null
 * until set.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;

/**
 * META_SETPIXEL: the color (0xRRGGBB) and the point to set.
 */
public class LengthRecord extends BaseRecord {
    /**
     * An int holds any 0xRRGGBB value, for example 0xFF0000, without turning negative.
     */
    private int length;
    private Point2 position;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public Point2 getPosition() {
        return position;
    }

    public void setPosition(Point2 position) {
        this.position = position;
    }
}
