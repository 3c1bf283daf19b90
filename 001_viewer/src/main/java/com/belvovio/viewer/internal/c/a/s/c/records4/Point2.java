package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * A point of two signed 32-bit coordinates.
 */
public class Point2 extends MetaObject {
    private int x;
    private int y;

    public Point2() {
    }

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * A new point with the same coordinates.
     */
    public Point2 copy() {
        return new Point2(x, y);
    }

    /**
     * Same as {@link #copy}.
     */
    public Point2 asPoint() {
        return copy();
    }

    /**
     * Same as {@link #copy}.
     */
    public Point2 toPoint() {
        return copy();
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
