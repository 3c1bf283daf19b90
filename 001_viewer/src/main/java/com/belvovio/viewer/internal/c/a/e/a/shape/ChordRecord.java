/*
 * Plays a Chord record: the inherited arc geometry becomes a shape that is handed to the context
 * to fill and outline.
 */
package com.belvovio.viewer.internal.c.a.e.a.shape;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.ArcShapeRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.geom.Arc2D;

/**
 * Chord (0x0830): an arc closed by its chord, filled and stroked.
 */
public class ChordRecord extends ArcShapeRecord {
    public ChordRecord() {
        super(0x0830);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        // Arc2D.CHORD closes the arc with a straight segment between its end points, whereas PIE
        // runs through the centre.
        context.fillAndStroke(arc(Arc2D.CHORD));
    }
}
