/*
 * Holds a 32-bit color and a Point2 position, both set without checks; position is null until
 * setPosition is called.
 */
package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;

/**
 * A color and a position.
 */
public class RangeRecord extends WmfRecord {
    private int color;
    private Point2 position;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Point2 getPosition() {
        return position;
    }

    public void setPosition(Point2 position) {
        this.position = position;
    }
}
