package com.belvovio.viewer.internal.foundation.rendering;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.Rectangle2;

/**
 * A link: the clickable area and the 0-based page it leads to.
 */
public class Destination2 {
    private final Rectangle2 area;
    private final int pageIndex;

    public Destination2(Rectangle2 area, int pageIndex) {
        this.area = area;
        this.pageIndex = pageIndex;
    }

    public Rectangle2 getArea() {
        return area;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
