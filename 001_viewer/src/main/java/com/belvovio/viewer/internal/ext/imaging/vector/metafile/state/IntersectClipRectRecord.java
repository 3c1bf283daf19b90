package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.core.graphics.imaging.wmf.records.BoundsRecord;

/**
 * Cuts the clipping region down to the rectangle in the body.
 */
public final class IntersectClipRectRecord extends BoundsRecord
{
    @Override
    public int getType()
    {
        return 0x0416;
    }
}
