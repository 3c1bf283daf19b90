package com.belvovio.viewer.internal.c.a.cd.g.fontdata;

import java.awt.Shape;
import java.awt.geom.Area;

/**
 * A region object of a metafile: the area covered by a set of rectangles.
 */
public final class RectangleRegion extends Area
{
    public RectangleRegion()
    {
    }

    public RectangleRegion(Shape shape)
    {
        super(shape);
    }
}
