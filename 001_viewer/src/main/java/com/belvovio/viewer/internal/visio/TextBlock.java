/*
 * Holds the text block cells of a shape: four margins, vertical alignment, background color,
 * default tab stop, text direction and background transparency, plus a Del number. Each cell
 * starts in an unset state. The block counts as default only while Del is 0 and every cell reports
 * default, and its TextBlockNode passes that answer to the tree. The second group of getters
 * returns the same objects as the first under the ShapeSheet names. deepClone makes a shallow copy
 * and then hands it to FieldDeepCloner.deepCloneFields.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;

public class TextBlock implements DeepCloneable, Cloneable {
    /**
     * Del starts at 0; any other value makes isDefault false whatever the cells hold.
     */
    private int del;
    private NamedNode node;
    private MeasureValue marginLeft;
    private MeasureValue marginTop;
    private MeasureValue marginRight;
    private MeasureValue marginBottom;
    private IntValueCloneable verticalAlign;
    private ColorValue fillColor;
    private MeasureValue width;
    private IndexValue2 fillIndex;
    private MeasureValue height;

    /**
     * Measure cells start at negative Double.MAX_VALUE and the int, color and index cells at
     * Integer.MIN_VALUE, with an empty string for the color. The node is built last, once every
     * cell exists.
     */
    TextBlock(final NamedNode parent) {
        this.del = 0;
        this.marginLeft = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.marginTop = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.marginRight = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.marginBottom = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.verticalAlign = new IntValueCloneable(Integer.MIN_VALUE);
        this.fillColor = new ColorValue("", Integer.MIN_VALUE);
        this.width = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.fillIndex = new IndexValue2(Integer.MIN_VALUE);
        this.height = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.node = new TextBlockNode(this, parent);
    }

    NamedNode getNode() {
        return this.node;
    }

    String getTypeName() {
        return "TextBlock";
    }

    /**
     * One non-default cell or a nonzero Del is enough to make the whole block non-default; the
     * checks stop at the first one that fails.
     */
    boolean isDefault() {
        return this.del == 0 && this.marginLeft.isDefault() && this.marginTop.isDefault() && this.marginRight.isDefault() && this.marginBottom.isDefault() && this.verticalAlign.isDefault() && this.fillColor.isDefault() && this.width.isDefault() && this.fillIndex.isDefault() && this.height.isDefault();
    }

    public int getDel() {
        return this.del;
    }

    public void setDel(final int del) {
        this.del = del;
    }

    public MeasureValue getMarginLeft() {
        return this.marginLeft;
    }

    /**
     * Replaces the cell object itself; an object a caller got earlier from the getter no longer
     * affects this block.
     */
    public void setMarginLeft(final MeasureValue marginLeft) {
        this.marginLeft = marginLeft;
    }

    public MeasureValue getMarginTop() {
        return this.marginTop;
    }

    public void setMarginTop(final MeasureValue marginTop) {
        this.marginTop = marginTop;
    }

    public MeasureValue getMarginRight() {
        return this.marginRight;
    }

    public void setMarginRight(final MeasureValue marginRight) {
        this.marginRight = marginRight;
    }

    public MeasureValue getMarginBottom() {
        return this.marginBottom;
    }

    public void setMarginBottom(final MeasureValue marginBottom) {
        this.marginBottom = marginBottom;
    }

    public IntValueCloneable getVerticalAlign() {
        return this.verticalAlign;
    }

    public void setVerticalAlign(final IntValueCloneable verticalAlign) {
        this.verticalAlign = verticalAlign;
    }

    public ColorValue getFillColor() {
        return this.fillColor;
    }

    public void setFillColor(final ColorValue fillColor) {
        this.fillColor = fillColor;
    }

    public MeasureValue getWidth() {
        return this.width;
    }

    public void setWidth(final MeasureValue width) {
        this.width = width;
    }

    public IndexValue2 getFillIndex() {
        return this.fillIndex;
    }

    public void setFillIndex(final IndexValue2 fillIndex) {
        this.fillIndex = fillIndex;
    }

    public MeasureValue getHeight() {
        return this.height;
    }

    public void setHeight(final MeasureValue height) {
        this.height = height;
    }

    // The cells under their ShapeSheet names: marginX are the margins, fillColor the text
    // background, width the default tab stop, fillIndex the text direction and height the
    // background transparency.
    public MeasureValue getLeftMargin() {
        return this.marginLeft;
    }

    public MeasureValue getTopMargin() {
        return this.marginTop;
    }

    public MeasureValue getRightMargin() {
        return this.marginRight;
    }

    public MeasureValue getBottomMargin() {
        return this.marginBottom;
    }

    /**
     * The same object as getFillColor, so a change made through either name shows through both.
     */
    public ColorValue getTextBkgnd() {
        return this.fillColor;
    }

    public MeasureValue getDefaultTabStop() {
        return this.width;
    }

    public IndexValue2 getTextDirection() {
        return this.fillIndex;
    }

    public MeasureValue getTextBkgndTrans() {
        return this.height;
    }

    @Override
    public Object deepClone() throws Exception {
        // The shallow copy starts out sharing every cell object and the node with this block when
        // it is handed to deepCloneFields.
        final Object clone = this.memberwiseClone();
        FieldDeepCloner.deepCloneFields(clone);
        return clone;
    }

    protected Object memberwiseClone() {
        // TextBlock implements Cloneable, so Object.clone does not throw here; the catch exists
        // only because the exception is checked.
        try {
            return this.clone();
        } catch (final CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The tree node for this block, named "TextBlock"; its default test reads the block's current
     * cells on each call instead of storing a result.
     */
    class TextBlockNode extends NamedNode {
        private TextBlock textBlock;

        TextBlockNode(final TextBlock textBlock, final NamedNode parent) {
            super(textBlock.getTypeName(), parent);
            this.textBlock = textBlock;
        }

        @Override
        boolean isDefault() {
            return this.textBlock.isDefault();
        }
    }
}
