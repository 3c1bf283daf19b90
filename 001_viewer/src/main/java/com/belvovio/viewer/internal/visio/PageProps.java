package com.belvovio.viewer.internal.visio;

/**
 * The Page Properties section of a page sheet: page size and scales, in inches.
 */
class PageProps extends CellSection {
    private MeasureValue pageWidth = new MeasureValue();
    private MeasureValue pageHeight = new MeasureValue();
    private MeasureValue drawingScale = new MeasureValue();
    private MeasureValue pageScale = new MeasureValue();
    private MeasureValue offsetX = new MeasureValue();
    private MeasureValue offsetY = new MeasureValue();
    private MeasureValue extraProp = new MeasureValue();

    PageProps(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "PageProps";
    }

    public MeasureValue getPageWidth() {
        return pageWidth;
    }

    public MeasureValue getPageHeight() {
        return pageHeight;
    }

    public MeasureValue getDrawingScale() {
        return drawingScale;
    }

    public MeasureValue getPageScale() {
        return pageScale;
    }

    /**
     * How far shadows of the page's shapes fall to the right (ShdwOffsetX).
     */
    public MeasureValue getOffsetX() {
        return offsetX;
    }

    /**
     * How far shadows of the page's shapes fall upwards (ShdwOffsetY).
     */
    public MeasureValue getOffsetY() {
        return offsetY;
    }

    /**
     * A further cell of the section, the one ValueUpdater reads.
     */
    public MeasureValue getExtraProp() {
        return extraProp;
    }
}
