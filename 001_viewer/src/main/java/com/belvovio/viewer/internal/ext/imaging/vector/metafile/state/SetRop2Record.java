package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.ShortValueRecord;

/**
 * Sets the binary raster operation that combines pen and brush with the picture.
 */
public final class SetRop2Record extends ShortValueRecord
{
    @Override
    public int getType()
    {
        return 0x0104;
    }
}
