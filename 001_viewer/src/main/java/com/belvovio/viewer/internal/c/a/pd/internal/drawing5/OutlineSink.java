package com.belvovio.viewer.internal.c.a.pd.internal.drawing5;

import java.awt.geom.Point2D;

/**
 * A device that records links and bookmarks for the content drawn on it.
 */
public interface OutlineSink {
    /** Links the content drawn last to a named target. */
    void addTag(String name);

    /** Links the content drawn last to a page (0-based). */
    void addMarker(int pageIndex);

    /** Adds a bookmark to the current page at its top. */
    void addOutline(int level, String title);

    /** Adds a bookmark to the current page at a point. */
    void addOutlineAt(Point2D point, int level, String title);
}
