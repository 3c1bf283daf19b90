/*
 * Draws an ellipse inscribed in the rectangle that BoundsRecord reads and writes, filling it and
 * then outlining it. The record adds only its type code and this play step.
 */
package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.core.graphics.imaging.wmf.records.BoundsRecord;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;

public final class EllipseRecord extends BoundsRecord
{
    public EllipseRecord(Rectangle rectangle)
    {
        super(rectangle);
    }

    public EllipseRecord()
    {
    }

    @Override
    public int getType()
    {
        return 0x0418;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // Ellipse2D takes the rectangle's corner and size, so the ellipse touches each side of the
        // rectangle at its midpoint.
        Ellipse2D.Float ellipse = new Ellipse2D.Float(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        graphics.fillShape(ellipse);
        // The fill comes first, so the outline is drawn on top of it when hasVisiblePen reports
        // true.
        if (graphics.hasVisiblePen()) graphics.drawShapePath(ellipse);

        // The base play runs only after both draw calls return; a GraphicsException from either
        // one skips it.
        super.play(graphics, metafile, ident);
    }
}
