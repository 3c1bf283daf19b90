package com.belvovio.viewer.internal.wmf.records3;

import com.belvovio.viewer.internal.core.engine.shared.imaging.exceptions.ViewerException;
import com.belvovio.viewer.internal.metafile3.Metafile2;
import com.belvovio.viewer.internal.core.lib.shapes3.common.records.RectangleRecord;
import com.belvovio.viewer.internal.graphics.render.GraphicsRenderer;
import java.awt.Rectangle;

public final class EllipseRecord2 extends RectangleRecord
{
    public EllipseRecord2()
    {
    }

    public EllipseRecord2(Rectangle bounds)
    {
        super(bounds);
    }

    @Override
    public int getType()
    {
        return 1051;
    }

    /**
     * Always fills the bounds. It outlines them only when the renderer has a visible pen,
     * then defers to the base play.
     */
    @Override
    public void play(GraphicsRenderer gRenderer, Metafile2 mf, int dcEscapement) throws ViewerException
    {
        gRenderer.fillRectangle(this.bounds);
        if (gRenderer.hasVisiblePen())
            gRenderer.drawRectangle(this.bounds);

        super.play(gRenderer, mf, dcEscapement);
    }
}
