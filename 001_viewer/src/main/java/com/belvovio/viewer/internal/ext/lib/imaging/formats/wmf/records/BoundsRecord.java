/*
 * Plain holder for two points and a rectangle, set and read only through its accessors.
 */
package com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.codepages.Rectangle2;

/**
 * Two points and a bounding rectangle.
 */
public class BoundsRecord extends WmfRecord {
    private Point2 firstPoint;
    private Point2 secondPoint;
    /**
     * Nothing links rect to the two points. Each is stored separately and stays null until it is
     * set.
     */
    private Rectangle2 rect;

    public Point2 getFirstPoint() {
        return firstPoint;
    }

    public void setFirstPoint(Point2 firstPoint) {
        this.firstPoint = firstPoint;
    }

    public Point2 getSecondPoint() {
        return secondPoint;
    }

    public void setSecondPoint(Point2 secondPoint) {
        this.secondPoint = secondPoint;
    }

    public Rectangle2 getRect() {
        return rect;
    }

    public void setRect(Rectangle2 rect) {
        this.rect = rect;
    }
}
