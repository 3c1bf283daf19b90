/*
 * On playback passes the parsed point to the context's setWindowExt. Through SizeRecord it also
 * reports that same point as a size, which needs no render context.
 */
package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.PointRecord;
import com.belvovio.viewer.internal.metafile.records5.SizeRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

import java.awt.Dimension;

/**
 * SetWindowExt (0x020C): the window extent, whose size the page view also reads.
 */
public class SetWindowExt extends PointRecord implements SizeRecord {
    public SetWindowExt() {
        super(0x020C);
    }

    @Override
    public Dimension getSize() {
        // A new Dimension is built on each call, so a caller that changes it leaves x and y alone.
        return new Dimension(x, y);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.setWindowExt(x, y);
    }
}
