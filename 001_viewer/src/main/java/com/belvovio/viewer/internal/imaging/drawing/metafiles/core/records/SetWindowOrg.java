/*
 * Moves the window origin to the parsed point through the context's setWindowOrg. RoundRectCorner,
 * by contrast, shifts the window from its current position by translating the render state's
 * window directly.
 */
package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.PointRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * SetWindowOrg (0x020B).
 */
public class SetWindowOrg extends PointRecord {
    public SetWindowOrg() {
        super(0x020B);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.setWindowOrg(x, y);
    }
}
