/*
 * Holds an x and y int pair, set by the constructor and read back through getters.
 */
package com.belvovio.viewer.internal.wmf.structs;

public class PointStruct {

    private int x;
    private int y;

    public PointStruct(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
