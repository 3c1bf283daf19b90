package com.belvovio.viewer.internal.visio;

/**
 * A gradient of a fill or line: whether it is on (Offset), its direction (Angle), its scale, and
 * its stops.
 */
public class GradientFill extends CellSection {
    private ConditionalOperand offset = new ConditionalOperand(0, Integer.MIN_VALUE);
    private ThemeValue angle = new ThemeValue(Integer.MIN_VALUE, Integer.MIN_VALUE);
    private MeasureValue scale = new MeasureValue();
    private FillGradientCollection stops = new FillGradientCollection();

    GradientFill(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "GradientFill";
    }

    /**
     * True while no cell and no stop is set.
     */
    boolean isDefaultGradient() {
        return isDefault();
    }

    public ConditionalOperand getOffset() {
        return offset;
    }

    public void setOffset(ConditionalOperand value) {
        offset = value;
    }

    public ThemeValue getAngle() {
        return angle;
    }

    public void setAngle(ThemeValue value) {
        angle = value;
    }

    public MeasureValue getScale() {
        return scale;
    }

    public void setScale(MeasureValue value) {
        scale = value;
    }

    public FillGradientCollection getStops() {
        return stops;
    }
}
