/*
 * Holds the four image cells of a Foreign Image Info section, the offset and the size, and reports
 * its type name as Foreign to the CellSection base.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The Foreign Image Info section of a sheet.
 */
class Foreign extends CellSection {
    /**
     * Each getter returns the field itself, so callers change the section's own value.
     */
    private MeasureValue imgOffsetX = new MeasureValue();
    private MeasureValue imgOffsetY = new MeasureValue();
    private MeasureValue imgWidth = new MeasureValue();
    private MeasureValue imgHeight = new MeasureValue();

    Foreign(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Foreign";
    }

    public MeasureValue getImgOffsetX() {
        return imgOffsetX;
    }

    public MeasureValue getImgOffsetY() {
        return imgOffsetY;
    }

    public MeasureValue getImgWidth() {
        return imgWidth;
    }

    public MeasureValue getImgHeight() {
        return imgHeight;
    }
}
