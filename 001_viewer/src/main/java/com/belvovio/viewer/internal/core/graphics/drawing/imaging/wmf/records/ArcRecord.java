/*
 * Holds the decoded values of an arc as three mutable fields with no checks: the start and end
 * points of the arc and the rectangle bounding its ellipse. Each setter stores the given object as
 * it is and each getter returns it, so all three stay null until they are set.
 */
package com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.codepages.Rectangle2;

/**
 * An arc: its two end points and the bounding rectangle of its ellipse.
 */
public class ArcRecord extends WmfRecord {
    private Point2 startPoint;
    private Point2 endPoint;
    private Rectangle2 rect;

    public Point2 getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(Point2 startPoint) {
        this.startPoint = startPoint;
    }

    public Point2 getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(Point2 endPoint) {
        this.endPoint = endPoint;
    }

    public Rectangle2 getRect() {
        return rect;
    }

    public void setRect(Rectangle2 rect) {
        this.rect = rect;
    }
}
