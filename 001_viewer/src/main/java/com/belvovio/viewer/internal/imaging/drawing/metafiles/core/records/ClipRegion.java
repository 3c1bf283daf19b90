/*
 * When played, stores the record's value as the extra space between characters in the render
 * state. ValueRecord supplies both the parsing and the value field.
 */
package com.belvovio.viewer.internal.imaging.drawing.metafiles.core.records;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.ValueRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * SetTextCharExtra (0x0108): extra space between characters.
 */
public class ClipRegion extends ValueRecord {
    public ClipRegion() {
        super(0x0108);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        // The value is stored as read, with no check on its sign or size.
        context.getRenderState().charExtra = value;
    }
}
