/*
 * Base for records that carry four signed 16-bit values, each kept in a short in -32768 to 32767;
 * ShortRect and ShortRectWrapper use the four fields for scale factors, and ShapeRecord adds its
 * own fields on top of them.
 */
package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * A record whose parameters are four signed 16-bit values.
 */
public abstract class QuadShorts extends BaseRecord {
    private short left;
    private short top;
    private short right;
    private short bottom;

    public short getLeft() {
        return left;
    }

    public void setLeft(short left) {
        this.left = left;
    }

    public short getTop() {
        return top;
    }

    public void setTop(short top) {
        this.top = top;
    }

    public short getRight() {
        return right;
    }

    public void setRight(short right) {
        this.right = right;
    }

    public short getBottom() {
        return bottom;
    }

    public void setBottom(short bottom) {
        this.bottom = bottom;
    }
}
