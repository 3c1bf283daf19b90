package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.PointRecord;

/**
 * Sets the device origin of the viewport.
 */
public final class SetViewportOrgRecord extends PointRecord
{
    @Override
    public int getType()
    {
        return 0x020D;
    }
}
