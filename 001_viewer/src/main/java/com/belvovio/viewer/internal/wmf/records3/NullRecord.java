/*
 * Short record known only by its type code, 298, with no parsing or drawing of its own.
 */
package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.core.lib.shapes3.common.records.ShortRecord;

public final class NullRecord extends ShortRecord
{
    @Override
    public int getType()
    {
        return 298;
    }
}
