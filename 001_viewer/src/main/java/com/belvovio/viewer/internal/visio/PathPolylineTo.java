package com.belvovio.viewer.internal.visio;

/**
 * A Geometry row: a polyline to (X, Y) through the points of A (a POLYLINE formula).
 */
public class PathPolylineTo extends Coordinate {
    private final StrValue a = new StrValue("");

    @Override
    String getTypeName() {
        return "PolylineTo";
    }

    public StrValue getA() {
        return a;
    }
}
