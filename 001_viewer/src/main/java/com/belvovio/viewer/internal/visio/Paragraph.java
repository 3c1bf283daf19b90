/*
 * Models one Paragraph row in which every cell is a value object made with the row and handed out
 * directly, so callers change a cell either in place through its getter or by swapping the whole
 * object with a setter. ParagraphRecord reads and writes a subset of these cells, mapping
 * LeftMargin, RightMargin and BottomMargin to IndLeft, SpLine and SpAfter.
 */
package com.belvovio.viewer.internal.visio;

/**
 * A row of the Paragraph section: indents, spacing and tab stops of a paragraph.
 */
public class Paragraph extends CellSection {
    /**
     * Integer.MIN_VALUE until setIX is called; ParagraphCollection.findByIx compares with ==, so a
     * search for Integer.MIN_VALUE finds the first row never given an IX.
     */
    private int ix = Integer.MIN_VALUE;
    private int charCount;
    /**
     * Shared by getIndFirst and getFirstLineIndent; setFirstLineIndent swaps this object, so a
     * MeasureValue taken earlier from either getter no longer belongs to the row.
     */
    private MeasureValue indFirst = new MeasureValue();
    private MeasureValue leftMargin = new MeasureValue();
    private MeasureValue rightMargin = new MeasureValue();
    private MeasureValue bottomMargin = new MeasureValue();
    private TypedIntValue tabStops = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue dropCap = new TypedIntValue(Integer.MIN_VALUE);
    private MeasureValue spaceAfter = new MeasureValue();
    private StrValue styleName = new StrValue("");
    private TypedIntValue level = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue keepWithNext = new TypedIntValue(Integer.MIN_VALUE);
    private MeasureValue topMargin = new MeasureValue();
    private MeasureValue spaceBefore = new MeasureValue();
    private MeasureValue lineHeight = new MeasureValue();
    private TypedIntValue horzAlign = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue flags = new TypedIntValue(Integer.MIN_VALUE);

    public Paragraph() {
        // A row made this way has no parent node until something attaches it, as
        // ParagraphCollection.add does with the sheet's node.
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

    /**
     * The row's position in its section, the number ParagraphReference markers in the text use to
     * pick this row's format.
     */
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

    public void setTabStops(TypedIntValue value) {
        tabStops = value;
    }

    /**
     * Holds the space after, which ParagraphRecord writes as SpAfter.
     */
    public void setBottomMargin(MeasureValue value) {
        bottomMargin = value;
    }

    /**
     * Holds the left indent, which ParagraphRecord writes as IndLeft.
     */
    public void setLeftMargin(MeasureValue value) {
        leftMargin = value;
    }

    /**
     * Holds the line spacing, which ParagraphRecord writes as SpLine, not a right margin.
     */
    public void setRightMargin(MeasureValue value) {
        rightMargin = value;
    }

    /**
     * The IndFirst cell under the name the merge uses; not public, so CellWriter (which writes
     * a row's public cell getters) does not write IndFirst a second time under this name.
     */
    MeasureValue getFirstLineIndent() {
        return indFirst;
    }

    public void setFirstLineIndent(MeasureValue value) {
        indFirst = value;
    }

    public TypedIntValue getDropCap() {
        return dropCap;
    }

    public void setDropCap(TypedIntValue value) {
        dropCap = value;
    }

    public MeasureValue getSpaceAfter() {
        return spaceAfter;
    }

    public void setSpaceAfter(MeasureValue value) {
        spaceAfter = value;
    }

    public StrValue getStyleName() {
        return styleName;
    }

    public void setStyleName(StrValue value) {
        styleName = value;
    }

    public TypedIntValue getLevel() {
        return level;
    }

    public void setLevel(TypedIntValue value) {
        level = value;
    }

    public TypedIntValue getKeepWithNext() {
        return keepWithNext;
    }

    public void setKeepWithNext(TypedIntValue value) {
        keepWithNext = value;
    }

    public MeasureValue getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(MeasureValue value) {
        topMargin = value;
    }

    public MeasureValue getSpaceBefore() {
        return spaceBefore;
    }

    public void setSpaceBefore(MeasureValue value) {
        spaceBefore = value;
    }

    public MeasureValue getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(MeasureValue value) {
        lineHeight = value;
    }

    public TypedIntValue getHorzAlign() {
        return horzAlign;
    }

    /**
     * Like getHorzAlign it has no setter, so the row keeps the same object and changes go through
     * it in place.
     */
    public TypedIntValue getFlags() {
        return flags;
    }
}
