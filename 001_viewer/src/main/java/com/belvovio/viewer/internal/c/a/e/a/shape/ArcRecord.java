/*
 * Plays an Arc record by building the arc shape from the inherited arc parameters and passing it
 * to the context's stroke call.
 */
package com.belvovio.viewer.internal.c.a.e.a.shape;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.ArcShapeRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.geom.Arc2D;

/**
 * Arc (0x0817): an elliptic arc, stroked.
 */
public class ArcRecord extends ArcShapeRecord {
    public ArcRecord() {
        super(0x0817);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        // Arc2D.OPEN leaves the ends unjoined, so the shape has no interior; it is only stroked.
        context.stroke(arc(Arc2D.OPEN));
    }
}
