/*
 * Holds the one parameter of a META_RECTANGLE record, the rectangle, which stays null until
 * setRegion is called.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.codepages.Rectangle2;

/**
 * META_RECTANGLE: the rectangle to draw.
 */
public class RegionHolder extends BaseRecord {
    private Rectangle2 region;

    public Rectangle2 getRegion() {
        return region;
    }

    public void setRegion(Rectangle2 region) {
        this.region = region;
    }
}
