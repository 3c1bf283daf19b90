package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

public final class ArcRecord extends ArcRecordBase
{
    public ArcRecord(Rectangle rectangle, Point startPoint, Point endPoint)
    {
        super(rectangle, startPoint, endPoint);
    }

    public ArcRecord()
    {
    }

    @Override
    public int getType()
    {
        return 0x081A;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // Drawn as a pie slice closed by two lines to the centre. It is filled, then outlined only
        // when hasVisiblePen reports true.
        Arc2D.Float arc = createArc(graphics.getState().getArcDirection(), Arc2D.PIE);
        graphics.fillShape(arc);
        if (graphics.hasVisiblePen()) graphics.drawShapePath(arc);

        super.play(graphics, metafile, ident);
    }
}
