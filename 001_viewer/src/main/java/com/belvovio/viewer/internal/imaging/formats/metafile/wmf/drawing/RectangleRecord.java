/*
 * Plays a box record as a single fillAndStroke call on the context with the rectangle parsed by
 * BoxRecord. How the fill and outline are styled is left to the context, and the record keeps no
 * state of its own.
 */
package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.drawing;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BoxRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * Rectangle (0x041B): filled and stroked.
 */
public class RectangleRecord extends BoxRecord {
    public RectangleRecord() {
        super(0x041B);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.fillAndStroke(getBox());
    }
}
