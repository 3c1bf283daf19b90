package com.belvovio.viewer.internal.foundation.rendering;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;

/**
 * A bookmark: where it points on the page, its nesting level and title.
 */
public class OutlineItem extends ApsNode {
    private final PointF2 location;
    private final int level;
    private final String title;

    public OutlineItem(PointF2 location, int level, String title) {
        this.location = location;
        this.level = level;
        this.title = title;
    }

    public PointF2 getLocation() {
        return location;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }
}
