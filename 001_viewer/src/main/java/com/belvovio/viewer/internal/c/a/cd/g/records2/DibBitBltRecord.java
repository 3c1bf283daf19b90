package com.belvovio.viewer.internal.c.a.cd.g.records2;

import com.belvovio.viewer.internal.core.imaging.codepages.support.records.RawRecord;

/**
 * A bit-block transfer with a device-independent bitmap, kept as read.
 */
public final class DibBitBltRecord extends RawRecord
{
    public DibBitBltRecord()
    {
        super(0x0940);
    }
}
