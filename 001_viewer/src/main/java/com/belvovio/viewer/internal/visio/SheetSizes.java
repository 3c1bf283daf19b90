package com.belvovio.viewer.internal.visio;

/**
 * Represents sizes of different elements of chart
 */
class SheetSizes
{
    /**
     * Sheet context
     */
    private SheetContext sheet;
    /**
     * Line style
     */
    private LineStyle lineStyle;

    /**
     * Initialize SheetSizes instance.
     *
     * @param sheet sheet.
     */
    public SheetSizes(SheetContext sheet, LineStyle lineStyle)
    {
        // Sizes are not cached. Each getter reads the sheet's dimensions at call time.
        this.sheet = sheet;
        // With a null lineStyle the field stays unset, and getLineStyleIndex needs a non-null
        // style.
        if (lineStyle != null)
            this.lineStyle = lineStyle;
    }

    /**
     * Width of the chart
     */
    int getWidth()
    {
        return sheet.getDimensions().getWidth();
    }

    /**
     * Height of the chart
     */
    int getHeight()
    {
        return sheet.getDimensions().getHeight();
    }

    /**
     * Depth of the chart
     */
    int getDepth()
    {
        return sheet.getDimensions().getDepth();
    }

    /**
     * Index of the line style
     */
    int getLineStyleIndex()
    {
        return lineStyle.getIndex();
    }
}
