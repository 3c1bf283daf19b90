package com.belvovio.viewer.internal.visio;

public class ShapeCurve extends ActiveXControl
{
    ShapeCurve(Shape shape)
    {
        super(shape);
        formatFlags = new ShapeFormatFlags();
    }

    /**
     * Type code 3 identifies this allocator. Format bits are mapped through
     * ShapeFormatFlags.bitForCode.
     */
    @Override
    public int getType()
    {
        return 3;
    }

    @Override
    int getFlagMask(int ixfe)
    {
        return ShapeFormatFlags.bitForCode(ixfe);
    }
}
