package com.belvovio.viewer.internal.visio;

/**
 * A Geometry row: Starts a new path at (X, Y).
 */
public class MoveTo extends Coordinate {
    public MoveTo() {
    }

    MoveTo(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "MoveTo";
    }
}
