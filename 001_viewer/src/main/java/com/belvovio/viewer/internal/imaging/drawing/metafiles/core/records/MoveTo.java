/*
 * When played, sets the current drawing position to the point that PointRecord parsed. The x and y
 * fields come from that base class, and nothing is drawn here.
 */
package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.PointRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * MoveTo (0x0214): sets the current position.
 */
public class MoveTo extends PointRecord {
    public MoveTo() {
        super(0x0214);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.moveTo(x, y);
    }
}
