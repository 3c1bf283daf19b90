package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.ShortValueRecord;

/**
 * Sets the mapping mode of logical units onto the device.
 */
public final class SetMapModeRecord extends ShortValueRecord
{
    @Override
    public int getType()
    {
        return 0x0103;
    }
}
