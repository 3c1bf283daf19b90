/*
 * Plays the record that rescales the window extent: ScaleRecord.scale applies the parsed ratios to
 * the render state's current window rectangle, and the resulting width and height go to
 * setWindowExt, so a zero denominator leaves that axis unchanged.
 */
package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.state;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.ScaleRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * ScaleWindowExt (0x0410).
 */
public class ScaleWindowExt extends ScaleRecord {
    public ScaleWindowExt() {
        super(0x0410);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        int[] size = scale(context.getRenderState().window);
        context.setWindowExt(size[0], size[1]);
    }
}
