package com.belvovio.viewer.internal.visio;

/**
 * A Geometry row: an arc to (X, Y) whose bow (the distance from the chord's middle to the arc) is A.
 */
public class ArcTo extends ParameterRow {
    public ArcTo() {
    }

    @Override
    String getTypeName() {
        return "ArcTo";
    }
}
