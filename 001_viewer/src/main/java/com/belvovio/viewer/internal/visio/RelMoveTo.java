package com.belvovio.viewer.internal.visio;

/**
 * A Geometry row: starts a new path at (X, Y), relative to the shape's width and height.
 */
public class RelMoveTo extends Coordinate {
    public RelMoveTo() {
    }

    @Override
    String getTypeName() {
        return "RelMoveTo";
    }
}
