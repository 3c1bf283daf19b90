package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import java.awt.geom.Arc2D;

public final class ChordRecord extends ArcRecordBase
{
    @Override
    public int getType()
    {
        return 0x0830;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // Filled as a chord, with a straight line closing the arc. The outline follows only when
        // hasVisiblePen reports true.
        Arc2D.Float arc = createArc(graphics.getState().getArcDirection(), Arc2D.CHORD);
        graphics.fillShape(arc);
        if (graphics.hasVisiblePen()) graphics.drawShapePath(arc);

        super.play(graphics, metafile, ident);
    }
}
