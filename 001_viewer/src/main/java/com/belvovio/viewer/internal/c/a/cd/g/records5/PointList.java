package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;

/**
 * A record whose parameters are a point count and the points, stored x first.
 */
public abstract class PointList extends BaseRecord {
    private short count;
    private Point2[] items;

    public short getCount() {
        return count;
    }

    public void setCount(short count) {
        this.count = count;
    }

    public Point2[] getItems() {
        return items;
    }

    public void setItems(Point2[] items) {
        this.items = items;
    }
}
