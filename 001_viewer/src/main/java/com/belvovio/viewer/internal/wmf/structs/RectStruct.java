/*
 * Holds two int values together with left, top, right and bottom edges stored as shorts, all set
 * once by the constructor.
 */
package com.belvovio.viewer.internal.wmf.structs;

public class RectStruct {

    private int x;
    private int y;
    private short left;
    private short top;
    private short right;
    private short bottom;

    /**
     * The arguments follow field order, and the last four are shorts, so callers holding int
     * values must cast them first.
     */
    public RectStruct(int x, int y, short left, short top, short right, short bottom) {
        this.x = x;
        this.y = y;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public short getLeft() {
        return left;
    }

    public short getTop() {
        return top;
    }

    public short getRight() {
        return right;
    }
}
