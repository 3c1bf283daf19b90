/*
 * On playback copies the single parameter that ValueRecord parsed into the render state's
 * polyFillMode field, unchanged. The record draws nothing itself and holds nothing besides the
 * inherited value.
 */
package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.ValueRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * SetPolyFillMode (0x0106): 1 alternate, 2 winding.
 */
public class PolyFillMode extends ValueRecord {
    public PolyFillMode() {
        super(0x0106);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.getRenderState().polyFillMode = value;
    }
}
