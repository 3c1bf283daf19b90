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

    private RenderContext2.Region region(RenderContext2 context, int index) {
        Object value = context.getObject(index);
        return value instanceof RenderContext2.Region ? (RenderContext2.Region) value : null;
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        RenderContext2.Region region = region(context, value);
        context.setClip(region == null ? null : region.getShape());
    }
}
