/*
 * Stores the parsed map mode in the render state when played. getMapMode also exposes the mode, so
 * a caller can read it without playing the record.
 */
package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.ValueRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * SetMapMode (0x0103): how logical units map to the device.
 */
public class MapMode extends ValueRecord {
    public MapMode() {
        super(0x0103);
    }

    public int getMapMode() {
        return value;
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        // There is no range check, so an unknown mode is stored as given.
        context.getRenderState().mapMode = value;
    }
}
