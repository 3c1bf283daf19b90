package com.belvovio.viewer.internal.visio;

/**
 * A Geometry row: an elliptical arc to (X, Y) through the control point (A, B); C is the angle of the major axis, D the ratio of major to minor axis.
 */
public class EllipticalArcTo extends ParameterRow {
    public EllipticalArcTo() {
    }

    EllipticalArcTo(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "EllipticalArcTo";
    }
}
