/*
 * Reads the current viewport from the render state, and the inherited scale turns it into a
 * two-element array. Elements 0 and 1 go to setViewportExt as x and y, so the new extent depends
 * on the extent that earlier records left.
 */
package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.ScaleRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * ScaleViewportExt (0x0412).
 */
public class ScaledRectangle extends ScaleRecord {
    public ScaledRectangle() {
        super(0x0412);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        int[] size = scale(context.getRenderState().viewport);
        context.setViewportExt(size[0], size[1]);
    }
}
