package com.belvovio.viewer.internal.c.a.cd.g.records5;

import com.belvovio.viewer.internal.c.a.s.c.records4.Point2;

/**
 * One scan of a region: the count of x values, the top and bottom of the scan, its (left, right)
 * pairs held as points, and the count repeated after them (the depth).
 */
public class TileSet {
    private int count;
    private int width;
    private int height;
    private Point2[] points;
    private int depth;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Point2[] getPoints() {
        return points;
    }

    public void setPoints(Point2[] points) {
        this.points = points;
    }

    /**
     * The (left, right) pairs of the scan, as getPoints.
     */
    public Point2[] getData() {
        return points;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }
}
