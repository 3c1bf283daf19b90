/*
 * When played, copies the value that ValueRecord parsed into the background mode of the render
 * state.
 */
package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.ValueRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * SetBkMode (0x0102): 1 transparent, 2 opaque.
 */
public class BackgroundMode extends ValueRecord {
    public BackgroundMode() {
        super(0x0102);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        // Stored without a range check, so a value other than 1 or 2 is kept exactly as given.
        context.getRenderState().bkMode = value;
    }
}
