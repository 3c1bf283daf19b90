/*
 * Holds a bookmark's target point, nesting level and title. It accepts the point as either of two
 * point types and always keeps it as a FloatPoint.
 */
package com.belvovio.viewer.internal.foundation.rendering;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.drawing6.FloatPoint;

/**
 * A bookmark: where it points on the page, its nesting level and title.
 */
public class OutlineItem extends ApsNode {
    private final FloatPoint location;
    private final int level;
    private final String title;

    public OutlineItem(FloatPoint location, int level, String title) {
        this.location = location;
        this.level = level;
        this.title = title;
    }

    public OutlineItem(PointF2 location, int level, String title) {
        // Copies the coordinates into a new FloatPoint, so later changes to the given PointF2
        // don't reach this item.
        this(new FloatPoint(location.getX(), location.getY()), level, title);
    }

    public FloatPoint getLocation() {
        return location;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }
}
