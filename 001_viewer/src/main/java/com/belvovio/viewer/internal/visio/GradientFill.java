package com.belvovio.viewer.internal.visio;

/**
 * A gradient of a fill or line: whether it is on, its direction, and its stops.
 */
public class GradientFill extends CellSection {
    private TypedIntValue offset = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue angle = new TypedIntValue(Integer.MIN_VALUE);
    private FillGradientCollection stops = new FillGradientCollection();

    GradientFill(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "GradientFill";
    }

    public TypedIntValue getOffset() {
        return offset;
    }

    public TypedIntValue getAngle() {
        return angle;
    }
    public FillGradientCollection getStops() {
        return stops;
    }
}
