/*
 * Carries the text alignment flags in its short value under type 0x012E, and defines no play step.
 */
package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.ShortValueRecord;

/**
 * Sets the text alignment flags.
 */
public final class SetTextAlignRecord extends ShortValueRecord
{
    @Override
    public int getType()
    {
        return 0x012E;
    }
}
