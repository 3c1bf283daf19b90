package com.belvovio.viewer.internal.pdf.objects3;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The points of a path with a type each, as a path's point list: 0 starts a figure, 1 is a line
 * point, and the 0x80 flag closes the figure at that point.
 */
public class PathContents {
    private final List<Point2D.Float> points = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();

    public void moveTo(float x, float y) {
        addPoint(x, y, 0);
    }

    public void addPoint(float x, float y, int type) {
        points.add(new Point2D.Float(x, y));
        types.add(type);
    }

    /**
     * Marks the last point as closing its figure; without points nothing changes.
     */
    public void closePath() {
        if (!types.isEmpty()) {
            types.set(types.size() - 1, types.get(types.size() - 1) | 0x80);
        }
    }

    public int getCount() {
        return points.size();
    }

    public Point2D.Float getPoint(int index) {
        return points.get(index);
    }

    public int getType(int index) {
        return types.get(index);
    }
}
