/*
 * Holds the cells of a line-format section as value objects, each reachable through one or more
 * getter names and replaceable through setters. Several getter and setter names share one field,
 * so a write through either name is seen by both. The gradient is built lazily from the section's
 * node and then cached.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The Line Format section: weight, colour, pattern, rounding, arrows, cap and transparency.
 */
public class Line2 extends CellSection {
    private GradientFill gradient;
    private MeasureValue lineWeight = new MeasureValue();
    private ColorValue lineColor = new ColorValue("", Integer.MIN_VALUE);
    /**
     * Typed cells start at Integer.MIN_VALUE and keep it until a setter swaps in another object.
     */
    private TypedIntValue linePattern = new TypedIntValue(Integer.MIN_VALUE);
    private MeasureValue rounding = new MeasureValue();
    private TypedIntValue endArrowSize = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue beginArrow = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue endArrow = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue lineCap = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue beginArrowSize = new TypedIntValue(Integer.MIN_VALUE);
    private MeasureValue lineColorTrans = new MeasureValue();

    Line2(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Line";
    }

    public MeasureValue getLineWeight() {
        return lineWeight;
    }

    public MeasureValue getLineWidth() {
        return lineWeight;
    }

    public ColorValue getLineColor() {
        return lineColor;
    }

    public ColorValue getColor() {
        return lineColor;
    }

    public TypedIntValue getLinePattern() {
        return linePattern;
    }

    public TypedIntValue getDashPattern() {
        return linePattern;
    }

    public MeasureValue getRounding() {
        return rounding;
    }

    /**
     * Returns the rounding field, the same object that getRounding reads and setBeginArrowLength
     * replaces.
     */
    public MeasureValue getBeginArrowLength() {
        return rounding;
    }

    public TypedIntValue getEndArrowSize() {
        return endArrowSize;
    }

    /**
     * Shares endArrowSize with getEndArrowSize and setEndArrowWidth.
     */
    public TypedIntValue getEndArrowWidth() {
        return endArrowSize;
    }

    public TypedIntValue getBeginArrow() {
        return beginArrow;
    }

    public TypedIntValue getEndArrow() {
        return endArrow;
    }

    public TypedIntValue getLineCap() {
        return lineCap;
    }

    /**
     * Shares the lineCap field, so setTransparency also changes what getLineCap returns.
     */
    public TypedIntValue getTransparency() {
        return lineCap;
    }

    public TypedIntValue getBeginArrowSize() {
        return beginArrowSize;
    }

    /**
     * Shares beginArrowSize with getBeginArrowSize and setShadow.
     */
    public TypedIntValue getShadow() {
        return beginArrowSize;
    }

    public MeasureValue getLineColorTrans() {
        return lineColorTrans;
    }

    public MeasureValue getOpacity() {
        return lineColorTrans;
    }

    /**
     * The gradient of the line.
     */
    GradientFill getLineGradient() {
        // Created on the first call from this section's node; later calls return the same
        // instance.
        return gradient != null ? gradient : (gradient = new GradientFill(getNode()));
    }

    /**
     * Setters replace the held object rather than its contents, so a value fetched earlier through
     * a getter is detached from the section afterwards.
     */
    public void setEndArrow(TypedIntValue value) {
        endArrow = value;
    }

    public void setShadow(TypedIntValue value) {
        beginArrowSize = value;
    }

    public void setEndArrowWidth(TypedIntValue value) {
        endArrowSize = value;
    }

    public void setDashPattern(TypedIntValue value) {
        linePattern = value;
    }

    public void setLineWidth(MeasureValue value) {
        lineWeight = value;
    }

    public void setBeginArrowLength(MeasureValue value) {
        rounding = value;
    }

    public void setBeginArrow(TypedIntValue value) {
        beginArrow = value;
    }

    public void setTransparency(TypedIntValue value) {
        lineCap = value;
    }

    /**
     * Replaces the object read by both getLineColorTrans and getOpacity.
     */
    public void setOpacity(MeasureValue value) {
        lineColorTrans = value;
    }
}
