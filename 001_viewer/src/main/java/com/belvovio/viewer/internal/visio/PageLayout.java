/*
 * Holds the Page Layout cells of a page or style sheet as 27 value objects created once at
 * construction, each in its unset state, and hands them out through getters so that callers change
 * them in place. Integer cells start at Integer.MIN_VALUE, and length or factor cells start as a
 * new MeasureValue, which holds -Double.MAX_VALUE with a default formula. No setters exist, so a
 * reference taken from a getter stays the section's cell for the section's lifetime.
 */
package com.belvovio.viewer.internal.visio;

/**
 * The Page Layout section of a page or style sheet.
 */
class PageLayout extends CellSection {
    /**
     * The first twelve cells, through pageLineJumpDirY, are integer cells that start at
     * Integer.MIN_VALUE, so an unset cell can be told apart from an explicit 0.
     */
    private TypedIntValue resizePage = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue enableGrid = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue dynamicsOff = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue ctrlAsInput = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue placeStyle = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue routeStyle = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue placeDepth = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue plowCode = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue lineJumpCode = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue lineJumpStyle = new TypedIntValue(Integer.MIN_VALUE);
    /**
     * The X and Y cells of each pair are separate objects with no link between them, so setting
     * one leaves its partner unset.
     */
    private TypedIntValue pageLineJumpDirX = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue pageLineJumpDirY = new TypedIntValue(Integer.MIN_VALUE);
    /**
     * Ten MeasureValue cells run from here to lineJumpFactorY. Each reports isDefault() until its
     * value is set or its formula stops being the default.
     */
    private MeasureValue lineToNodeX = new MeasureValue();
    private MeasureValue lineToNodeY = new MeasureValue();
    private MeasureValue blockSizeX = new MeasureValue();
    private MeasureValue blockSizeY = new MeasureValue();
    private MeasureValue avenueSizeX = new MeasureValue();
    private MeasureValue avenueSizeY = new MeasureValue();
    private MeasureValue lineToLineX = new MeasureValue();
    private MeasureValue lineToLineY = new MeasureValue();
    private MeasureValue lineJumpFactorX = new MeasureValue();
    private MeasureValue lineJumpFactorY = new MeasureValue();
    /**
     * From here the cells are integers again, starting at Integer.MIN_VALUE like the first twelve.
     */
    private TypedIntValue lineAdjustFrom = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue lineAdjustTo = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue placeFlip = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue lineRouteExt = new TypedIntValue(Integer.MIN_VALUE);
    private TypedIntValue pageShapeSplit = new TypedIntValue(Integer.MIN_VALUE);

    PageLayout(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        // The section's type name, which getTypeName returns for every instance.
        return "PageLayout";
    }

    /**
     * Returns the stored cell itself, not a copy, so a change made through it is seen by anyone
     * else holding this section.
     */
    public TypedIntValue getResizePage() {
        return resizePage;
    }

    public TypedIntValue getEnableGrid() {
        return enableGrid;
    }

    public TypedIntValue getDynamicsOff() {
        return dynamicsOff;
    }

    public TypedIntValue getCtrlAsInput() {
        return ctrlAsInput;
    }

    public TypedIntValue getPlaceStyle() {
        return placeStyle;
    }

    public TypedIntValue getRouteStyle() {
        return routeStyle;
    }

    public TypedIntValue getPlaceDepth() {
        return placeDepth;
    }

    public TypedIntValue getPlowCode() {
        return plowCode;
    }

    public TypedIntValue getLineJumpCode() {
        return lineJumpCode;
    }

    public TypedIntValue getLineJumpStyle() {
        return lineJumpStyle;
    }

    public TypedIntValue getPageLineJumpDirX() {
        return pageLineJumpDirX;
    }

    public TypedIntValue getPageLineJumpDirY() {
        return pageLineJumpDirY;
    }

    /**
     * A measure getter: callers read the number with getValue() and the formula with getUfe() on
     * the returned object.
     */
    public MeasureValue getLineToNodeX() {
        return lineToNodeX;
    }

    public MeasureValue getLineToNodeY() {
        return lineToNodeY;
    }

    public MeasureValue getBlockSizeX() {
        return blockSizeX;
    }

    public MeasureValue getBlockSizeY() {
        return blockSizeY;
    }

    public MeasureValue getAvenueSizeX() {
        return avenueSizeX;
    }

    public MeasureValue getAvenueSizeY() {
        return avenueSizeY;
    }

    public MeasureValue getLineToLineX() {
        return lineToLineX;
    }

    public MeasureValue getLineToLineY() {
        return lineToLineY;
    }

    public MeasureValue getLineJumpFactorX() {
        return lineJumpFactorX;
    }

    public MeasureValue getLineJumpFactorY() {
        return lineJumpFactorY;
    }

    public TypedIntValue getLineAdjustFrom() {
        return lineAdjustFrom;
    }

    public TypedIntValue getLineAdjustTo() {
        return lineAdjustTo;
    }

    public TypedIntValue getPlaceFlip() {
        return placeFlip;
    }

    public TypedIntValue getLineRouteExt() {
        return lineRouteExt;
    }

    /**
     * pageShapeSplit is the last of the 27 cells and, like the other integer cells, stays at
     * Integer.MIN_VALUE until it is set.
     */
    public TypedIntValue getPageShapeSplit() {
        return pageShapeSplit;
    }
}
