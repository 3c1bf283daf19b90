package com.belvovio.viewer.internal.visio;

/**
 * A sheet whose sizes SheetSizes reads: its dimensions, read at call time.
 */
interface SheetContext
{
    Dimensions getDimensions();

    /**
     * Width, height and depth of a sheet.
     */
    interface Dimensions
    {
        int getWidth();

        int getHeight();

        int getDepth();
    }
}
