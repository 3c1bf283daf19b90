/*
 * Replaces the copy context's world transform with the MatrixRecord's matrix data, converted
 * through toMatrix, instead of combining it with the transform already there.
 */
package com.belvovio.viewer.internal.wmf.handlers;

import com.belvovio.viewer.internal.c.a.s.c.emfrecords.MatrixRecord;
import com.belvovio.viewer.internal.c.a.s.c.emfrecords.RecordHeader;
import com.belvovio.viewer.internal.lib.render.metafile.core.player.CopyContext;
import com.belvovio.viewer.internal.lib.render.metafile.core.player.ProcessorBase;

public class ObjectRecordHandler extends ProcessorBase {
    @Override
    protected void processRecord(RecordHeader recordHeader, CopyContext copyContext) {
        // The cast throws ClassCastException for any other record type.
        copyContext.setWorldTransform(((MatrixRecord) recordHeader).getMatrixData().toMatrix());
    }
}
