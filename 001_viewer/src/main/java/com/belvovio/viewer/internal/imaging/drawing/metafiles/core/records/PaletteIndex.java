/*
 * Registers function code 0x0415 with the inherited box parsing. On playback it passes the parsed
 * rectangle to the context's excludeClip, so the current clip loses that area, and it keeps no
 * state of its own.
 */
package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.BoxRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * ExcludeClipRect (0x0415): takes a rectangle out of the clip.
 */
public class PaletteIndex extends BoxRecord {
    public PaletteIndex() {
        super(0x0415);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.excludeClip(getBox());
    }
}
