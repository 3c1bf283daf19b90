/*
 * Fills and then outlines the rectangle that BoundsRecord reads and writes, adding only its type
 * code and this play step.
 */
package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.core.graphics.imaging.wmf.records.BoundsRecord;
import java.awt.Rectangle;

public final class RectangleRecord extends BoundsRecord
{
    public RectangleRecord()
    {
    }

    public RectangleRecord(Rectangle rectangle)
    {
        super(rectangle);
    }

    @Override
    public int getType()
    {
        return 0x041B;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // The fill comes first, then the outline on top, drawn only when hasVisiblePen reports
        // true.
        graphics.fillShape(rectangle);
        if (graphics.hasVisiblePen()) graphics.drawShapePath(rectangle);

        // The base play runs only after both draw calls return; a GraphicsException from either
        // one skips it.
        super.play(graphics, metafile, ident);
    }
}
