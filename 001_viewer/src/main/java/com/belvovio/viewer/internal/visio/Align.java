/*
 * Holds the six cells of a shape's Align section as measure values, each starting unset, with a
 * public getter per cell and no setters. CellSection gives the section its node, named "Align" by
 * getTypeName, and its Del flag.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The Align section of a shape: where it was aligned to the other shapes it was aligned with.
 */
class Align extends CellSection {
    /**
     * With Del at 0, the section stays default until one of these six cells gets a value or
     * formula. CellSection.isDefault checks this through FieldDeepCloner.allDefault.
     */
    private MeasureValue alignLeft = new MeasureValue();
    private MeasureValue alignCenter = new MeasureValue();
    private MeasureValue alignRight = new MeasureValue();
    private MeasureValue alignTop = new MeasureValue();
    private MeasureValue alignMiddle = new MeasureValue();
    private MeasureValue alignBottom = new MeasureValue();

    Align(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Align";
    }

    public MeasureValue getAlignLeft() {
        return alignLeft;
    }

    public MeasureValue getAlignCenter() {
        return alignCenter;
    }

    public MeasureValue getAlignRight() {
        return alignRight;
    }

    public MeasureValue getAlignTop() {
        return alignTop;
    }

    public MeasureValue getAlignMiddle() {
        return alignMiddle;
    }

    public MeasureValue getAlignBottom() {
        return alignBottom;
    }
}
