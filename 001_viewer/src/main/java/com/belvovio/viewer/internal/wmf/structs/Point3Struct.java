/*
 * Holds three int values, x, y and z, set by the constructor and read back through getters, with
 * no setters to change them.
 */
package com.belvovio.viewer.internal.wmf.structs;

public class Point3Struct {

    private int x;
    private int y;
    private int z;

    public Point3Struct(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }
}
