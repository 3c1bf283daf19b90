package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.codepages.Rectangle2;

/**
 * META_INTERSECTCLIPRECT: the rectangle the clipping region is cut to.
 */
public class PlaceholderRecord extends BaseRecord {
    private Rectangle2 bounds;

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 bounds) {
        this.bounds = bounds;
    }
}
