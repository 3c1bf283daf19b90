package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.codepages.Rectangle2;

/**
 * A record whose parameter is one rectangle, stored bottom, right, top, left.
 */
public abstract class BoundsValue extends BaseRecord {
    private Rectangle2 bounds;

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 bounds) {
        this.bounds = bounds;
    }
}
