/*
 * Plays an Ellipse record: the inherited bounding box becomes an Ellipse2D of the same position
 * and size, which the context fills and outlines.
 */
package com.belvovio.viewer.internal.c.a.e.a.shape;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BoxRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

/**
 * Ellipse (0x0418): the ellipse in a box, filled and stroked.
 */
public class EllipseRecord extends BoxRecord {
    public EllipseRecord() {
        super(0x0418);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        Rectangle2D box = getBox();
        // Ellipse2D takes the box's top-left corner and its size directly, so a box at (10, 20)
        // that is 30 by 40 gives an ellipse centred at (25, 40).
        context.fillAndStroke(new Ellipse2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight()));
    }
}
