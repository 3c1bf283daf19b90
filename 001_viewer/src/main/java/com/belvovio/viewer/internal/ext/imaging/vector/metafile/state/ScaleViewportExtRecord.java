package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

/**
 * Scales the viewport extent by the ratios in the body.
 */
public final class ScaleViewportExtRecord extends ScaleExtRecord
{
    @Override
    public int getType()
    {
        return 0x0412;
    }
}
