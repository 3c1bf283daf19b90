/*
 * On playback hands the parsed x and y to translate on the render state's window object, moving it
 * by that offset from its current position. Unlike SetWindowOrg, it changes the state directly
 * instead of going through a context setter.
 */
package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.PointRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * OffsetWindowOrg (0x020F): moves the window origin.
 */
public class RoundRectCorner extends PointRecord {
    public RoundRectCorner() {
        super(0x020F);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.getRenderState().window.translate(x, y);
    }
}
