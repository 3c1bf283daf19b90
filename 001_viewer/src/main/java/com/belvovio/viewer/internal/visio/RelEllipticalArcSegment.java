package com.belvovio.viewer.internal.visio;

/**
 * A Geometry row: an elliptical arc to (X, Y) through the control point (A, B), all relative to the shape's width and height; C is the angle of the major axis, D the ratio of major to minor axis.
 */
public class RelEllipticalArcSegment extends ParameterRow {
    public RelEllipticalArcSegment() {
    }

    @Override
    String getTypeName() {
        return "RelEllipticalArcTo";
    }
}
