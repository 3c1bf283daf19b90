/*
 * Registers function code 0x0416 with the inherited box parsing. On playback it narrows the
 * context's clip to its overlap with the parsed rectangle through intersectClip, and it keeps no
 * state of its own.
 */
package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BoxRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * IntersectClipRect (0x0416): limits the clip to a rectangle.
 */
public class PenIndex extends BoxRecord {
    public PenIndex() {
        super(0x0416);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.intersectClip(getBox());
    }
}
