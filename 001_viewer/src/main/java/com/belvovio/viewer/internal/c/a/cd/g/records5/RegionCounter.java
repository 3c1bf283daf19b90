/*
 * Holds the parameters of a META_ROUNDRECT record: two signed 16-bit values kept in count and
 * flags, then a rectangle.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.codepages.Rectangle2;

/**
 * META_ROUNDRECT: the height and width of the corner ellipse, then the rectangle.
 */
public class RegionCounter extends BaseRecord {
    private short count;
    private short flags;
    /**
     * Null until setRegion is called.
     */
    private Rectangle2 region;

    public short getCount() {
        return count;
    }

    public void setCount(short count) {
        this.count = count;
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    public Rectangle2 getRegion() {
        return region;
    }

    public void setRegion(Rectangle2 region) {
        this.region = region;
    }
}
