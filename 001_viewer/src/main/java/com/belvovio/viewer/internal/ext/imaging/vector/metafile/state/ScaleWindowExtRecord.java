package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

/**
 * Scales the window extent by the ratios in the body.
 */
public final class ScaleWindowExtRecord extends ScaleExtRecord
{
    @Override
    public int getType()
    {
        return 0x0410;
    }
}
