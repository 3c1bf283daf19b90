package com.belvovio.viewer.internal.visio;

/**
 * A Geometry row: A straight segment to (X, Y).
 */
public class LineTo extends Coordinate {
    public LineTo() {
    }

    LineTo(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "LineTo";
    }
}
