package com.belvovio.viewer.internal.visio;

/**
 * The Print Properties section of a page or style sheet.
 */
class PrintProperties extends CellSection {
    private TypedIntValue paperKind = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue paperSource = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue pagesX = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue pagesY = new TypedIntValue(Integer.MIN_VALUE);

    PrintProperties(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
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
}
