package com.belvovio.viewer.internal.visio;

/**
 * A Geometry row: an infinite line through (X, Y) and (A, B).
 */
public class ArcToCoordinate extends ParameterRow {
    public ArcToCoordinate() {
    }

    @Override
    String getTypeName() {
        return "InfiniteLine";
    }
}
