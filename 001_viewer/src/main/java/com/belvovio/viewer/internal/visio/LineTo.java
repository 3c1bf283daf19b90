package com.belvovio.viewer.internal.visio;

/**
 * A Geometry row: A straight segment to (X, Y).
 */
public class LineTo extends Coordinate {
    @Override
    String getTypeName() {
        return "LineTo";
    }
}
