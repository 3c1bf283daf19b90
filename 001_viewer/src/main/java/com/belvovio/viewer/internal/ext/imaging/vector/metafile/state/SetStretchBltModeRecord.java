package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.ShortValueRecord;

/**
 * Sets how stretched bitmaps drop rows and columns.
 */
public final class SetStretchBltModeRecord extends ShortValueRecord
{
    @Override
    public int getType()
    {
        return 0x0107;
    }
}
