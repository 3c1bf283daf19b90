/*
 * Plays a record whose short value is the polygon fill mode by handing that value to the graphics
 * context.
 */
package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.ShortValueRecord;

/**
 * Sets the polygon fill mode: 1 alternate, 2 winding.
 */
public final class SetPolyFillModeRecord extends ShortValueRecord
{
    @Override
    public int getType()
    {
        return 0x0106;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // The value is passed on as read, with no check that it is 1 or 2, so any other number
        // reaches setPolyFillMode unchanged.
        graphics.setPolyFillMode(value);
    }
}
