/*
 * Abstract base for records holding one Point2; point is null until setPoint is called, and the
 * reference is kept as given.
 */
package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;

/**
 * A record whose body is one point.
 */
public abstract class PointRecord extends WmfRecord {
    private Point2 point;

    public Point2 getPoint() {
        return point;
    }

    public void setPoint(Point2 point) {
        this.point = point;
    }
}
