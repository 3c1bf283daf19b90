/*
 * Holds a pattern-blit record's parameters: an int, two signed shorts and a Point2 held by
 * reference, all stored without checks.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;

/**
 * META_PATBLT: the raster operation, two 16-bit values and a point.
 */
public class IndexRecord2 extends BaseRecord {
    private int index;
    /**
     * Signed like each short here, so 16-bit values over 32767 read back negative and need masking
     * with 0xFFFF.
     */
    private short low;
    private short high;
    private Point2 point;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public short getLow() {
        return low;
    }

    public void setLow(short low) {
        this.low = low;
    }

    public short getHigh() {
        return high;
    }

    public void setHigh(short high) {
        this.high = high;
    }

    public Point2 getPoint() {
        return point;
    }

    public void setPoint(Point2 point) {
        this.point = point;
    }
}
