package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.ShortValueRecord;

/**
 * Sets the extra space added between characters of text.
 */
public final class SetTextCharExtraRecord extends ShortValueRecord
{
    @Override
    public int getType()
    {
        return 0x0108;
    }
}
