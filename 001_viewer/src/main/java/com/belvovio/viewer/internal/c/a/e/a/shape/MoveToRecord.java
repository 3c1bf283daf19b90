package com.belvovio.viewer.internal.c.a.e.a.shape;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.PointRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * LineTo (0x0213): a line from the current position, which then moves to the point.
 */
public class MoveToRecord extends PointRecord {
    public MoveToRecord() {
        super(0x0213);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.lineTo(x, y);
    }
}
