package com.belvovio.viewer.internal.drawing6;

import java.awt.Point;

/**
 * A point in float coordinates. The point (0,0) counts as empty.
 */
public class FloatPoint {
    private final float x;
    private final float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isEmpty() {
        return x == 0f && y == 0f;
    }

    public FloatPoint copy() {
        return new FloatPoint(x, y);
    }

    /**
     * Both coordinates rounded to the nearest integer.
     */
    public Point toRoundedIntPoint() {
        return new Point(Math.round(x), Math.round(y));
    }
}
