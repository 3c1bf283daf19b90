package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;

/**
 * META_SETVIEWPORTEXT: the viewport extent.
 */
public class EmptyRecordD extends BaseRecord {
    private Point2 point;

    public Point2 getPoint() {
        return point;
    }

    public void setPoint(Point2 point) {
        this.point = point;
    }
}
