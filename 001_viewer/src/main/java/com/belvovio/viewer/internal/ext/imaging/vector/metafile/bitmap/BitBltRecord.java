package com.belvovio.viewer.internal.ext.imaging.vector.metafile.bitmap;

import com.belvovio.viewer.internal.core.imaging.codepages.support.records.RawRecord;

/**
 * A bit-block transfer with a device-dependent bitmap, kept as read.
 */
public final class BitBltRecord extends RawRecord
{
    public BitBltRecord()
    {
        super(0x0922);
    }
}
