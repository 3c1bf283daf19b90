/*
 * Holds one point through PointRecord, which reads and writes it. When played, it passes that
 * point's x and y to the graphics context's drawLine.
 */
package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.PointRecord;

public final class SetOriginRecord extends PointRecord
{
    public SetOriginRecord()
    {
        super();
    }

    public SetOriginRecord(int x, int y)
    {
        super(x, y);
    }

    @Override
    public int getType()
    {
        return 0x0213;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        graphics.drawLine(point.x, point.y);

        // The base play runs after the drawLine call returns.
        super.play(graphics, metafile, ident);
    }
}
