/*
 * Shared base of point-list records; nothing here ties the count to the array length, so the two
 * can differ.
 */
package com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * A point count and that many points.
 */
public abstract class PointsRecord extends WmfRecord {
    /**
     * A short, so counts above 32767 cannot be held and come back negative.
     */
    private short count;
    private Point2[] points;

    public short getCount() {
        return count;
    }

    public void setCount(short count) {
        this.count = count;
    }

    public Point2[] getPoints() {
        return points;
    }

    public void setPoints(Point2[] points) {
        this.points = points;
    }
}
