/*
 * Saves the drawing state when played. The record has no body, so parse does nothing. A later
 * RestoreDC record, which LineTo handles, brings a saved state back through restoreState.
 */
package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BaseRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * SaveDC (0x001E): pushes the drawing state.
 */
public class EndRecord extends BaseRecord {
    public EndRecord() {
        super(0x001E);
    }

    @Override
    public void parse(byte[] data, int offset, int length) {
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.saveState();
    }
}
