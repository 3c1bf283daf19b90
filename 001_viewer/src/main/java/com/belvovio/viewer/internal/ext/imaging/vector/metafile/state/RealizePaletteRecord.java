package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;

/**
 * Maps the selected palette onto the system palette; no body.
 */
public final class RealizePaletteRecord extends BaseRecord
{
    @Override
    public int getType()
    {
        return 0x0035;
    }
}
