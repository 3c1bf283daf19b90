/*
 * On playback passes the record's single value to the context's selectObject as an index. The
 * value is masked to its low 16 bits, as DeleteObjectRecord also does, so a value of -1 becomes
 * 65535.
 */
package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.ValueRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * SelectObject (0x012D): selects the pen, brush, font or region of an object-table slot.
 */
public class SelectPaletteRecord extends ValueRecord {
    public SelectPaletteRecord() {
        super(0x012D);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        context.selectObject(value & 0xffff);
    }
}
