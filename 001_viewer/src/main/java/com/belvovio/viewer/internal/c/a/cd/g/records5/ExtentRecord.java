/*
 * Holds the two radial points and the bounding rectangle of one chord record, each held by
 * reference and null until its setter runs. No geometry is checked here.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;
import com.belvovio.viewer.internal.codepages.Rectangle2;

/**
 * META_CHORD: the end and start radial points and the bounding rectangle of the ellipse.
 */
public class ExtentRecord extends BaseRecord {
    private Point2 mainBox;
    private Point2 auxBox;
    /**
     * The same Rectangle2 object is returned by the getter, so editing it edits this record.
     */
    private Rectangle2 bounds;

    public Point2 getMainBox() {
        return mainBox;
    }

    public void setMainBox(Point2 mainBox) {
        this.mainBox = mainBox;
    }

    public Point2 getAuxBox() {
        return auxBox;
    }

    public void setAuxBox(Point2 auxBox) {
        this.auxBox = auxBox;
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 bounds) {
        this.bounds = bounds;
    }
}
