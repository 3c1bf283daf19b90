package com.belvovio.viewer.internal.ext.imaging.vector.metafile.bitmap;

import com.belvovio.viewer.internal.core.imaging.codepages.support.records.RawRecord;

/**
 * A stretched bit-block transfer with a device-dependent bitmap, kept as read.
 */
public final class StretchBltRecord extends RawRecord
{
    public StretchBltRecord()
    {
        super(0x0B23);
    }
}
