/*
 * WMF MoveTo record (function 0x0214): its body is the inherited point, and playing it sets the
 * graphics context's current position there.
 */
package com.belvovio.viewer.internal.metafile.records3;

import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.PointRecord;

/**
 * Sets the current position that the next line starts from.
 */
public final class MoveToRecord extends PointRecord
{
    @Override
    public int getType()
    {
        return 0x0214;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // point is set only by read, since the default constructor leaves it null, so read must
        // run before play.
        graphics.moveTo(point.x, point.y);
    }
}
