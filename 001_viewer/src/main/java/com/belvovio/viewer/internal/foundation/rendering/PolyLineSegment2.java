package com.belvovio.viewer.internal.foundation.rendering;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.foundation.drawing.DrColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Straight lines through the points, in order; an optional colour marks a point-only segment.
 */
public class PolyLineSegment2 extends ApsNode {
    private final List<PointF2> points = new ArrayList<>();
    private final DrColor color;

    public PolyLineSegment2(PointF2 from, PointF2 to) {
        points.add(from);
        points.add(to);
        this.color = null;
    }

    public PolyLineSegment2(PointF2[] points, DrColor color) {
        this.points.addAll(Arrays.asList(points));
        this.color = color;
    }

    /**
     * The live list of points.
     */
    public List<PointF2> getPoints() {
        return points;
    }

    public DrColor getColor() {
        return color;
    }
}
