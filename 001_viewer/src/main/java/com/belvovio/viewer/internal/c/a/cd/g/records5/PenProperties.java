package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;

/**
 * The logical pen of a META_CREATEPENINDIRECT record: style, width (as x and y) and color
 * (0xRRGGBB).
 */
public class PenProperties {
    private int units;
    private Point2 origin;
    private int color;

    public int getUnits() {
        return units;
    }

    public void setUnits(int units) {
        this.units = units;
    }

    public Point2 getOrigin() {
        return origin;
    }

    public void setOrigin(Point2 origin) {
        this.origin = origin;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
