/*
 * Plays the record that shifts the viewport origin: the x and y that PointRecord parsed (y first
 * in the body) are passed to translate on the render state's viewport.
 */
package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.state;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.PointRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * OffsetViewportOrg (0x0211): moves the viewport origin.
 */
public class OffsetViewportOrg extends PointRecord {
    public OffsetViewportOrg() {
        super(0x0211);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.getRenderState().viewport.translate(x, y);
    }
}
