/*
 * Marks the end of the record list with type 0 and adds no fields of its own.
 */
package com.belvovio.viewer.internal.ext.imaging.vector.metafile.headers;

import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;

/**
 * The end-of-file record; no body.
 */
public final class EmptyRecord extends BaseRecord
{
    @Override
    public int getType()
    {
        return 0x0000;
    }
}
