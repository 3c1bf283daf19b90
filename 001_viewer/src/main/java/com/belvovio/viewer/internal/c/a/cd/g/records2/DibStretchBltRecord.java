package com.belvovio.viewer.internal.c.a.cd.g.records2;

import com.belvovio.viewer.internal.core.imaging.codepages.support.records.RawRecord;

/**
 * A stretched bit-block transfer with a device-independent bitmap, kept as read.
 */
public final class DibStretchBltRecord extends RawRecord
{
    public DibStretchBltRecord()
    {
        super(0x0B41);
    }
}
