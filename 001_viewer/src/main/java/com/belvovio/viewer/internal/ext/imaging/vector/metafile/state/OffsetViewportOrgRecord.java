package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.PointRecord;

/**
 * Moves the viewport origin by the point in the body.
 */
public final class OffsetViewportOrgRecord extends PointRecord
{
    @Override
    public int getType()
    {
        return 0x0211;
    }
}
