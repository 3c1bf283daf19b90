/*
 * On playback passes the record's single parsed value to the context's deleteObject as an object
 * index.
 */
package com.belvovio.viewer.internal.imaging.formats.metafile.wmf.objects;

import com.belvovio.viewer.internal.emf.error.EmfException;
import com.belvovio.viewer.internal.emf.render.RenderContext2;
import com.belvovio.viewer.internal.imaging.formats.metafile.wmf.records.ValueRecord;
import com.belvovio.viewer.internal.wmf.view.Metafile2;

/**
 * DeleteObject (0x01F0): frees an object-table slot.
 */
public class DeleteObjectRecord extends ValueRecord {
    public DeleteObjectRecord() {
        super(0x01F0);
    }

    @Override
    public void play(RenderContext2 context, Metafile2 metafile, int recordNumber) throws EmfException {
        // Masking with 0xffff keeps only the low 16 bits, so a value of -1 reaches deleteObject as
        // 65535 rather than as a negative index.
        context.deleteObject(value & 0xffff);
    }
}
