package com.belvovio.viewer.internal.ext.imaging.vector.metafile.escape;

import com.belvovio.viewer.internal.core.imaging.codepages.support.records.RawRecord;

/**
 * A device escape: a function code, a byte count and data, kept as read.
 */
public final class EscapeRecord extends RawRecord
{
    public EscapeRecord()
    {
        super(0x0626);
    }
}
