/*
 * On playback writes the parsed parameter into the render state's rop2 field without mapping it.
 * The constructor only fixes the function code 0x0104, and the record keeps nothing beyond the
 * inherited value.
 */
package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.ValueRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * SetROP2 (0x0104): the binary raster operation of pens and brushes.
 */
public class RasterOp extends ValueRecord {
    public RasterOp() {
        super(0x0104);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.getRenderState().rop2 = value;
    }
}
