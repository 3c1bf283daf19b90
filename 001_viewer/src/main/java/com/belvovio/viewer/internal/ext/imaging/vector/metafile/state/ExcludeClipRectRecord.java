package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.core.graphics.imaging.wmf.records.BoundsRecord;

/**
 * Takes the rectangle in the body out of the clipping region.
 */
public final class ExcludeClipRectRecord extends BoundsRecord
{
    @Override
    public int getType()
    {
        return 0x0415;
    }
}
