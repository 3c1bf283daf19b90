/*
 * Plays an InvertRegion record: it looks up the region whose object index is the record's single
 * value and asks the context to invert it.
 */
package com.belvovio.viewer.internal.c.a.e.a.shape;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.ValueRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.Shape;

/**
 * InvertRegion (0x012A): inverts the colours inside a region object.
 */
public class ClipRegionRecord extends ValueRecord {
    public ClipRegionRecord() {
        super(0x012A);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        Shape region = context.getRegion(value);
        // When the context returns null for this index, the record draws nothing instead of
        // failing.
        if (region != null) {
            context.invert(region);
        }
    }
}
