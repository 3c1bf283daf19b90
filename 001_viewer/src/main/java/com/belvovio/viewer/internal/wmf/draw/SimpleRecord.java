/*
 * Adds only type code 0x012A to the 16-bit value handled by ShortValueRecord.
 */
package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.ShortValueRecord;

public final class SimpleRecord extends ShortValueRecord
{
    @Override
    public int getType()
    {
        return 0x012A;
    }
}
