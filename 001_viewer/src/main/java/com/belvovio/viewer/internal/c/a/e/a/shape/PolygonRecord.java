/*
 * Plays a WMF Polygon record by turning the inherited point list into a path, built with the
 * context's winding rule. The context then fills and strokes that path.
 */
package com.belvovio.viewer.internal.c.a.e.a.shape;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.PolyRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * Polygon (0x0324): a closed outline, filled and stroked.
 */
public class PolygonRecord extends PolyRecord {
    public PolygonRecord() {
        super(0x0324);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        // Passes true where PolylineRecord passes false, and takes all count points starting at
        // index 0.
        context.fillAndStroke(readPath(points, 0, count, true, context.getWindingRule()));
    }
}
