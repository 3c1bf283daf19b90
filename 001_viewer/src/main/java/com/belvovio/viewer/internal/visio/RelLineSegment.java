package com.belvovio.viewer.internal.visio;

/**
 * A Geometry row: a straight segment to (X, Y), relative to the shape's width and height.
 */
public class RelLineSegment extends Coordinate {
    public RelLineSegment() {
    }

    @Override
    String getTypeName() {
        return "RelLineTo";
    }
}
