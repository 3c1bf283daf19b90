/*
 * Treats the single point list of PointArrayRecordBase as a line through the points in order and
 * draws it when played.
 */
package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import java.awt.Point;

public final class PolylineRecord extends PointArrayRecordBase
{
    public PolylineRecord()
    {
        super();
    }

    public PolylineRecord(Point[] points)
    {
        super(points);
    }

    @Override
    public int getType()
    {
        return 0x0325;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // The line is stroked without closing it back to the first point, and nothing is filled.
        graphics.drawPolyline(points);

        super.play(graphics, metafile, ident);
    }
}
