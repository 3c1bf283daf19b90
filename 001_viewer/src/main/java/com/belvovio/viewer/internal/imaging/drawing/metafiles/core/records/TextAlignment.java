/*
 * On playback stores the parsed parameter as one int in the render state's textAlign field. The
 * individual alignment bits are not split apart here, so any decoding of them happens wherever
 * textAlign is read.
 */
package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.ValueRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * SetTextAlign (0x012E): update-position, horizontal and vertical alignment flags.
 */
public class TextAlignment extends ValueRecord {
    public TextAlignment() {
        super(0x012E);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.getRenderState().textAlign = value;
    }
}
