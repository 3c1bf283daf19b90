/*
 * Carries the background mode in the short value of its body under record type 0x0102, and defines
 * no play step.
 */
package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.ShortValueRecord;

/**
 * Sets the background mode: 1 transparent, 2 opaque.
 */
public final class SetBkModeRecord extends ShortValueRecord
{
    @Override
    public int getType()
    {
        return 0x0102;
    }
}
