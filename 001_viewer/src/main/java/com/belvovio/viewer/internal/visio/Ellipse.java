package com.belvovio.viewer.internal.visio;

/**
 * A Geometry row: a closed ellipse with centre (X, Y), one axis end at (A, B) and the other at (C, D).
 */
public class Ellipse extends ParameterRow {
    public Ellipse() {
    }

    @Override
    String getTypeName() {
        return "Ellipse";
    }
}
