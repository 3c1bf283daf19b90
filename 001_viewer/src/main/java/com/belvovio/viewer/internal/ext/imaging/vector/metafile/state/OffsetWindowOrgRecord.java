package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.PointRecord;

/**
 * Moves the window origin by the point in the body.
 */
public final class OffsetWindowOrgRecord extends PointRecord
{
    @Override
    public int getType()
    {
        return 0x020F;
    }
}
