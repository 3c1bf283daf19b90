package com.belvovio.viewer.internal.visio;

/**
 * A Geometry row: a cubic Bezier segment to (X, Y) with control points (A, B) and (C, D), relative to the shape's width and height.
 */
public class RelCubicBezierSegment extends ParameterRow {
    public RelCubicBezierSegment() {
    }

    @Override
    String getTypeName() {
        return "RelCubBezTo";
    }
}
