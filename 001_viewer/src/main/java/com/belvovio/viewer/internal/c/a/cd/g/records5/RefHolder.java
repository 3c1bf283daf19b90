package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.codepages.Rectangle2;

/**
 * META_EXCLUDECLIPRECT: the rectangle removed from the clipping region.
 */
public class RefHolder extends BaseRecord {
    private Rectangle2 margin;

    public Rectangle2 getMargin() {
        return margin;
    }

    public void setMargin(Rectangle2 margin) {
        this.margin = margin;
    }
}
