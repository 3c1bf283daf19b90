/*
 * Applies a page transform record: the page unit and scale are stored on the copy context, and the
 * context's page transform is then rebuilt from them.
 */
package com.belvovio.viewer.internal.wmf.handlers;

import com.belvovio.viewer.internal.c.a.s.c.emfrecords.RecordHeader;
import com.belvovio.viewer.internal.c.a.s.c.emfrecords.SetPageTransformRecord;
import com.belvovio.viewer.internal.lib.render.metafile.core.player.CopyContext;
import com.belvovio.viewer.internal.lib.render.metafile.core.player.ProcessorBase;

public class PolyRecordHandler extends ProcessorBase {

    @Override
    protected void processRecord(RecordHeader recordHeader, CopyContext copyContext) {
        SetPageTransformRecord setPageTransform = (SetPageTransformRecord) recordHeader;
        copyContext.setPageUnit(setPageTransform.getPageUnit());
        copyContext.setPageScale(setPageTransform.getPageScale());
        // The rebuild receives the unit and scale as arguments straight from the record rather
        // than reading back the values just stored, so the stored values and the transform come
        // from the same source.
        copyContext.updatePageTransform(setPageTransform.getPageUnit(), setPageTransform.getPageScale());
    }
}
