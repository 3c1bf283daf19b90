/*
 * Combines the matrix carried by a PostMultipliedMatrixRecord with the copy context's current
 * world transform, unlike ObjectRecordHandler, which replaces it.
 */
package com.belvovio.viewer.internal.wmf.handlers;

import com.belvovio.viewer.internal.c.a.s.c.emfrecords.PostMultipliedMatrixRecord;
import com.belvovio.viewer.internal.c.a.s.c.emfrecords.RecordHeader;
import com.belvovio.viewer.internal.lib.render.metafile.core.player.CopyContext;
import com.belvovio.viewer.internal.lib.render.metafile.core.player.ProcessorBase;

public class PieRecordHandler extends ProcessorBase {
    @Override
    protected void processRecord(RecordHeader recordHeader, CopyContext copyContext) {
        PostMultipliedMatrixRecord record = (PostMultipliedMatrixRecord) recordHeader;
        // The boolean becomes the order argument: 1 when the record is post-multiplied and 0
        // otherwise.
        copyContext.getWorldTransform().concatenateMatrixOrdered(record.getMatrixData().toMatrix(), (record).isPostMultiplied() ? 1 : 0);
    }
}
