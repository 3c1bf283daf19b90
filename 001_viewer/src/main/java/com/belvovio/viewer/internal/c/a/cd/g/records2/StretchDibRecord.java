package com.belvovio.viewer.internal.c.a.cd.g.records2;

import com.belvovio.viewer.internal.core.imaging.codepages.support.records.RawRecord;

/**
 * A stretched device-independent bitmap with a colour usage, kept as read.
 */
public final class StretchDibRecord extends RawRecord
{
    public StretchDibRecord()
    {
        super(0x0F43);
    }
}
