package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.ValueRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * RestoreDC (0x0127): brings back a saved drawing state (negative: relative to the last save).
 */
public class LineTo extends ValueRecord {
    public LineTo() {
        super(0x0127);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.restoreState(value);
    }
}
