/*
 * Treats the single point list of PointArrayRecordBase as one polygon and fills it when played.
 */
package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import java.awt.Point;

public final class PolygonRecord extends PointArrayRecordBase
{
    public PolygonRecord()
    {
        super();
    }

    public PolygonRecord(Point[] points)
    {
        super(points);
    }

    @Override
    public int getType()
    {
        return 0x0324;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // Only a fill is drawn; unlike the bounds records, there is no hasVisiblePen check or
        // outline here.
        graphics.fillPolygon(points);

        super.play(graphics, metafile, ident);
    }
}
