/*
 * Reads and writes the two-point arc layout of ArcRecordBase. When played, it strokes only an open
 * arc between the two angles, with no fill and no lines back to the centre.
 */
package com.belvovio.viewer.internal.wmf.draw;

import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

public final class PieRecord extends ArcRecordBase
{
    public PieRecord(Rectangle rectangle, Point startPoint, Point endPoint)
    {
        super(rectangle, startPoint, endPoint);
    }

    public PieRecord()
    {
    }

    @Override
    public int getType()
    {
        return 0x0817;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // Arc2D.OPEN leaves the path unclosed. The arc direction from the current state decides
        // which way the sweep runs, and the outline is drawn without a hasVisiblePen check.
        graphics.drawShapePath(createArc(graphics.getState().getArcDirection(), Arc2D.OPEN));

        super.play(graphics, metafile, ident);
    }
}
