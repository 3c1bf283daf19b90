package com.belvovio.viewer.internal.visio;

public class ShapeCurve extends com.belvovio.viewer.internal.visio.BasicAllocator
{
    ShapeCurve(Shape shape)
    {
        super(shape);
        formatFlags = new FormatFlags();
    }

    /**
     * Type code 3 identifies this allocator. Format bits are mapped through
     * FormatFlags.bitForCode.
     */
    @Override
    public int getType()
    {
        return 3;
    }

    @Override
    int getFormatBit(int ixfe)
    {
        return FormatFlags.bitForCode(ixfe);
    }
}
