/*
 * Plays a WMF Polyline record by turning the inherited points into a path and stroking it, with no
 * fill.
 */
package com.belvovio.viewer.internal.c.a.e.a.shape;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.PolyRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * Polyline (0x0325): connected lines.
 */
public class PolylineRecord extends PolyRecord {
    public PolylineRecord() {
        super(0x0325);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        // Passes false where PolygonRecord passes true, and calls stroke instead of fillAndStroke,
        // so the shape is never filled.
        context.stroke(readPath(points, 0, count, false, context.getWindingRule()));
    }
}
