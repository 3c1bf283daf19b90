package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

/**
 * Sets the colour behind text, hatches and dashed lines.
 */
public final class SetBkColorRecord extends ColorRefRecord
{
    @Override
    public int getType()
    {
        return 0x0201;
    }
}
