/*
 * Models a Print Properties section as fifteen value objects made with the section and handed out
 * only by getters, so callers change cells in place rather than replace them. PageSheet makes one
 * with itself and returns it from both getPrintProps and getSmartCopy.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The Print Properties section of a page or style sheet.
 */
class PrintProperties extends CellSection {
    /**
     * Integer cells start with Integer.MIN_VALUE and measure cells with a fresh MeasureValue, as
     * in the model's other sections.
     */
    private TypedIntValue paperKind = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue paperSource = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue pagesX = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue pagesY = new TypedIntValue(Integer.MIN_VALUE);
    private MeasureValue marginTop = new MeasureValue();
    private MeasureValue marginBottom = new MeasureValue();
    private MeasureValue marginLeft = new MeasureValue();
    private MeasureValue marginRight = new MeasureValue();
    private MeasureValue headerMargin = new MeasureValue();
    private MeasureValue footerMargin = new MeasureValue();
    private TypedIntValue borderTop = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue borderBottom = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue borderLeft = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue borderRight = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue scaleRange = new TypedIntValue(Integer.MIN_VALUE);

    /**
     * The parent is the owning sheet's node; for a page, that is the node named PageSheet.
     */
    PrintProperties(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        // The name the section is known by, PrintProps, which differs from the class name.
        return "PrintProps";
    }

    public TypedIntValue getPaperKind() {
        return paperKind;
    }

    public TypedIntValue getPaperSource() {
        return paperSource;
    }

    public TypedIntValue getPagesX() {
        return pagesX;
    }

    public TypedIntValue getPagesY() {
        return pagesY;
    }

    public MeasureValue getMarginTop() {
        return marginTop;
    }

    public MeasureValue getMarginBottom() {
        return marginBottom;
    }

    public MeasureValue getMarginLeft() {
        return marginLeft;
    }

    public MeasureValue getMarginRight() {
        return marginRight;
    }

    public MeasureValue getHeaderMargin() {
        return headerMargin;
    }

    public MeasureValue getFooterMargin() {
        return footerMargin;
    }

    public TypedIntValue getBorderTop() {
        return borderTop;
    }

    public TypedIntValue getBorderBottom() {
        return borderBottom;
    }

    public TypedIntValue getBorderLeft() {
        return borderLeft;
    }

    public TypedIntValue getBorderRight() {
        return borderRight;
    }

    public TypedIntValue getScaleRange() {
        return scaleRange;
    }
}
