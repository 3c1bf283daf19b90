/*
 * Reads a FillRegion record's region and brush indices. On play it looks both up in the context's
 * object table and fills the region's shape with that brush.
 */
package com.belvovio.viewer.internal.c.a.e.a.shape;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * FillRegion (0x0228): fills a region object with a brush object.
 */
public class PatternFillRecord extends BaseRecord {
    public PatternFillRecord() {
        super(0x0228);
    }

    private int regionIndex;
    private int brushIndex;

    @Override
    public void parse(byte[] data, int offset, int length) {
        // Both indices are read as unsigned 16-bit values, the region first and the brush second.
        regionIndex = readShort(data, offset) & 0xffff;
        brushIndex = readShort(data, offset + 2) & 0xffff;
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        Object region = context.getObject(regionIndex);
        Object brush = context.getObject(brushIndex);
        // If either slot is empty or holds an object of another type, the record is skipped
        // without drawing and without an error.
        if (region instanceof RenderContext2.Region && brush instanceof RenderContext2.Brush) {
            context.fill(((RenderContext2.Region) region).getShape(), (RenderContext2.Brush) brush);
        }
    }
}
