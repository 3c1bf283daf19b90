/*
 * On playback passes the point parsed by PointRecord to the context's offsetClip, which moves the
 * current clip by that x and y. The record adds no fields and only fixes function code 0x0220.
 */
package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.PointRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * OffsetClipRgn (0x0220): moves the clip.
 */
public class SetPixel extends PointRecord {
    public SetPixel() {
        super(0x0220);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.offsetClip(x, y);
    }
}
