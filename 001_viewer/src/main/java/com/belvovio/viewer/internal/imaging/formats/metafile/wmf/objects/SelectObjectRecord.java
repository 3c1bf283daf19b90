package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.ValueRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * SelectClipRegion (0x012C): makes a region object the clip; a missing region removes the clip.
 */
public class SelectObjectRecord extends ValueRecord {
    public SelectObjectRecord() {
        super(0x012C);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.setClip(context.getRegion(value));
    }
}
