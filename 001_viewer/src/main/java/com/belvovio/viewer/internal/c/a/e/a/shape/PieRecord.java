/*
 * Plays a Pie record by turning the inherited arc parameters into a wedge shape that the context
 * fills and outlines.
 */
package com.belvovio.viewer.internal.c.a.e.a.shape;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.ArcShapeRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.geom.Arc2D;

/**
 * Pie (0x081A): a pie wedge, filled and stroked.
 */
public class PieRecord extends ArcShapeRecord {
    public PieRecord() {
        super(0x081A);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        // Arc2D.PIE joins both arc ends to the ellipse centre to close a wedge, whereas CHORD
        // joins the ends to each other.
        context.fillAndStroke(arc(Arc2D.PIE));
    }
}
