package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.codepages.Rectangle2;

/**
 * META_ARC: the end and start points of the arc and the bounding rectangle of its ellipse.
 */
public class RefPairRecord extends BaseRecord {
    private Point2 first;
    private Point2 second;
    private Rectangle2 bounds;

    public Point2 getFirst() {
        return first;
    }

    public void setFirst(Point2 first) {
        this.first = first;
    }

    public Point2 getSecond() {
        return second;
    }

    public void setSecond(Point2 second) {
        this.second = second;
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 bounds) {
        this.bounds = bounds;
    }
}
