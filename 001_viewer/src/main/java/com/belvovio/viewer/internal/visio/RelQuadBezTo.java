package com.belvovio.viewer.internal.visio;

/**
 * A Geometry row: a quadratic Bezier segment to (X, Y) with control point (A, B), relative to the shape's width and height.
 */
public class RelQuadBezTo extends ParameterRow {
    public RelQuadBezTo() {
    }

    @Override
    String getTypeName() {
        return "RelQuadBezTo";
    }
}
