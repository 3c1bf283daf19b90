/*
 * Hands the parsed point to the context's setViewportExt as literal x and y values.
 * ScaledRectangle reaches the same setter with values scaled from the current viewport instead.
 */
package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.PointRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * SetViewportExt (0x020E).
 */
public class SetViewportExt extends PointRecord {
    public SetViewportExt() {
        super(0x020E);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.setViewportExt(x, y);
    }
}
