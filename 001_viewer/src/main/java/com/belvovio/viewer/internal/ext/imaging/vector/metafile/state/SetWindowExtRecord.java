/*
 * Plays a point record by passing its x and y to setWindowExt, so the logical width comes from the
 * point's x and the height from its y.
 */
package com.belvovio.viewer.internal.ext.imaging.vector.metafile.state;

import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.PointRecord;

/**
 * Sets the logical extent of the window, which is mapped onto the device area.
 */
public final class SetWindowExtRecord extends PointRecord
{
    @Override
    public int getType()
    {
        return 0x020C;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // Both values go through as read, including zero or negative ones.
        graphics.setWindowExt(point.x, point.y);
    }
}
