package com.belvovio.viewer.internal.visio;

/**
 * A row of the Paragraph section: indents, spacing and tab stops of a paragraph.
 */
public class Paragraph extends CellSection {
    private int ix = Integer.MIN_VALUE;
    private int charCount;
    private MeasureValue indFirst = new MeasureValue();
    private MeasureValue leftMargin = new MeasureValue();
    private MeasureValue rightMargin = new MeasureValue();
    private MeasureValue bottomMargin = new MeasureValue();
    private TypedIntValue tabStops = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue horzAlign = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue flags = new TypedIntValue(Integer.MIN_VALUE);

    public Paragraph() {
        this(null);
    }

    Paragraph(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Para";
    }

    /** How many characters of the shape's text the row formats (binary drawings). */
    int getCharCount() {
        return charCount;
    }

    public int getIX() {
        return ix;
    }

    public void setIX(int value) {
        ix = value;
    }

    public MeasureValue getIndFirst() {
        return indFirst;
    }

    public MeasureValue getLeftMargin() {
        return leftMargin;
    }

    public MeasureValue getRightMargin() {
        return rightMargin;
    }

    public MeasureValue getBottomMargin() {
        return bottomMargin;
    }

    public TypedIntValue getTabStops() {
        return tabStops;
    }

    public TypedIntValue getHorzAlign() {
        return horzAlign;
    }

    public TypedIntValue getFlags() {
        return flags;
    }
}
