/*
 * Holds one shape's cell values: pin, line, fill, size, angle, flip, text and layer cells, each
 * kept in its own value object. The constructor puts every cell in a starting state, so a fresh
 * sheet holds no data until a caller writes through the objects the getters return. The getters
 * hand out the stored objects themselves and there are no setters, so every change goes through
 * those objects. Two sheets are equal when all their cells are, whatever their owner or node.
 */
package com.belvovio.viewer.internal.visio;

public class ShapeSheet2 {
    private Object owner;
    private NamedNode node;
    private MeasureValue pinX;
    private TaggedIntA pinXPos;
    private MeasureValue pinY;
    private ColorValue lineColor;
    private MeasureValue lineWeight;
    private ColorValue fillColor;
    private MeasureValue width;
    private MeasureValue height;
    private ValueHolder3 angle;
    private TaggedIntB flipState;
    private MeasureValue locPinX;
    private TaggedIntA locPinAlign;
    private MeasureValue begin;
    private MeasureValue end;
    private MeasureValue textMargin;
    private ValueHolder lineStyle;
    private MeasureValue lineRounding;
    private MeasureValue shadowOffset;
    private MeasureValue textAngle;
    private ThemableIntValue layer;

    ShapeSheet2(final Object owner) {
        // Measure cells start at the lowest finite double (negative Double.MAX_VALUE) with
        // Integer.MIN_VALUE as the second value, and color cells start with an empty string and
        // Integer.MIN_VALUE.
        this.pinX = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.pinXPos = new TaggedIntA(Integer.MIN_VALUE);
        this.pinY = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.lineColor = new ColorValue("", Integer.MIN_VALUE);
        this.lineWeight = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.fillColor = new ColorValue("", Integer.MIN_VALUE);
        this.width = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.height = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        // Angle, flip state and line style start from the fixed arguments 27, 15 and 7 rather than
        // from Integer.MIN_VALUE like the other cells.
        this.angle = new ValueHolder3(27);
        this.flipState = new TaggedIntB(15);
        this.locPinX = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.locPinAlign = new TaggedIntA(Integer.MIN_VALUE);
        this.begin = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.end = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.textMargin = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.lineStyle = new ValueHolder(7);
        this.lineRounding = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.shadowOffset = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.textAngle = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        // Layer starts at 0 with Integer.MIN_VALUE as its second value; it has no getter, but
        // equals still compares it.
        this.layer = new ThemableIntValue(0, Integer.MIN_VALUE);
        this.owner = owner;
    }

    NamedNode getNode() {
        return this.node;
    }

    /**
     * Returns the stored cell, not a copy, so writing to it changes this sheet and what equals
     * compares.
     */
    public MeasureValue getPinX() {
        return this.pinX;
    }

    public TaggedIntA getPinXPos() {
        return this.pinXPos;
    }

    public MeasureValue getPinY() {
        return this.pinY;
    }

    public ColorValue getLineColor() {
        return this.lineColor;
    }

    public MeasureValue getLineWeight() {
        return this.lineWeight;
    }

    public ColorValue getFillColor() {
        return this.fillColor;
    }

    public MeasureValue getWidth() {
        return this.width;
    }

    public MeasureValue getHeight() {
        return this.height;
    }

    public ValueHolder3 getAngle() {
        return this.angle;
    }

    public TaggedIntB getFlipState() {
        return this.flipState;
    }

    public MeasureValue getLocPinX() {
        return this.locPinX;
    }

    public MeasureValue getBegin() {
        return this.begin;
    }

    public TaggedIntA getLocPinAlign() {
        return this.locPinAlign;
    }

    public MeasureValue getEnd() {
        return this.end;
    }

    public MeasureValue getTextMargin() {
        return this.textMargin;
    }

    public ValueHolder getLineStyle() {
        return this.lineStyle;
    }

    public MeasureValue getLineRounding() {
        return this.lineRounding;
    }

    public MeasureValue getShadowOffset() {
        return this.shadowOffset;
    }

    public MeasureValue getTextAngle() {
        return this.textAngle;
    }

    @Override
    public boolean equals(final Object obj) {
        // instanceof is false for null, so equals(null) returns false before any field is read.
        if (!(obj instanceof ShapeSheet2)) {
            return false;
        }
        final ShapeSheet2 other = (ShapeSheet2) obj;
        // Compares all twenty cells in declaration order with each cell's own equals and stops at
        // the first mismatch.
        return this.pinX.equals(other.pinX) && this.pinXPos.equals(other.pinXPos) && this.pinY.equals(other.pinY)
                && this.lineColor.equals(other.lineColor) && this.lineWeight.equals(other.lineWeight)
                && this.fillColor.equals(other.fillColor) && this.width.equals(other.width)
                && this.height.equals(other.height) && this.angle.equals(other.angle)
                && this.flipState.equals(other.flipState) && this.locPinX.equals(other.locPinX)
                && this.locPinAlign.equals(other.locPinAlign) && this.begin.equals(other.begin)
                && this.end.equals(other.end) && this.textMargin.equals(other.textMargin)
                && this.lineStyle.equals(other.lineStyle) && this.lineRounding.equals(other.lineRounding)
                && this.shadowOffset.equals(other.shadowOffset) && this.textAngle.equals(other.textAngle)
                && this.layer.equals(other.layer);
    }
}
