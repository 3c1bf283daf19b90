package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.PointRecord;

/**
 * Moves the clipping region by the point in the body.
 */
public final class OffsetClipRgnRecord extends PointRecord
{
    @Override
    public int getType()
    {
        return 0x0220;
    }
}
