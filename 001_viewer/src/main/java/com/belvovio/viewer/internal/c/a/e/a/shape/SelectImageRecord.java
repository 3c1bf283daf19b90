/*
 * Plays a PaintRegion record: the inherited value selects a region held by the render context,
 * which is filled with the current brush and not outlined.
 */
package com.belvovio.viewer.internal.c.a.e.a.shape;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.ValueRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.Shape;

/**
 * PaintRegion (0x012B): fills a region object with the selected brush.
 */
public class SelectImageRecord extends ValueRecord {
    public SelectImageRecord() {
        super(0x012B);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        Shape region = context.getRegion(value);
        // When the context returns no region for the value, the record draws nothing and raises no
        // error.
        if (region != null) {
            context.fill(region, context.getRenderState().brush);
        }
    }
}
