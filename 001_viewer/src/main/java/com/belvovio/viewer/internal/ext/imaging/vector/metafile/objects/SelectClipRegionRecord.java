package com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects;

import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.ShortValueRecord;

/**
 * Makes the region at the index in the body the clipping region.
 */
public final class SelectClipRegionRecord extends ShortValueRecord
{
    @Override
    public int getType()
    {
        return 0x012C;
    }
}
