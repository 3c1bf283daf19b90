/*
 * Holds the two radial points and the bounding rectangle of one pie record as references that stay
 * null until set. Nothing here checks that the points relate to the ellipse.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.codepages.Rectangle2;

/**
 * META_PIE: the end and start radial points and the bounding rectangle of the ellipse.
 */
public class BoundsRecord extends BaseRecord {
    private Point2 startBox;
    private Point2 endBox;
    /**
     * The getter returns the same Rectangle2 object, so changes made to it show in this record.
     */
    private Rectangle2 bounds;

    public Point2 getStartBox() {
        return startBox;
    }

    public void setStartBox(Point2 startBox) {
        this.startBox = startBox;
    }

    public Point2 getEndBox() {
        return endBox;
    }

    public void setEndBox(Point2 endBox) {
        this.endBox = endBox;
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 bounds) {
        this.bounds = bounds;
    }
}
