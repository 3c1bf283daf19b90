package com.belvovio.viewer.internal.visio;

/**
 * A Geometry row: a polyline to (X, Y) through the points of A (a POLYLINE formula).
 */
public class PathPolylineTo extends Coordinate {
    private StrValue a = new StrValue("");

    @Override
    String getTypeName() {
        return "PolylineTo";
    }

    public StrValue getA() {
        return a;
    }

    /**
     * The A cell again, under the name the merge reads it by.
     */
    public StrValue getZ() {
        return a;
    }

    public void setZ(StrValue value) {
        a = value;
    }
}
