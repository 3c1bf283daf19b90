package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.codepages.Rectangle2;

/**
 * META_ELLIPSE: the bounding rectangle of the ellipse.
 */
public class ReservedRecord extends BaseRecord {
    private Rectangle2 bounds;

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 bounds) {
        this.bounds = bounds;
    }
}
