/*
 * Replaces the copy context's world transform with a newly constructed TransformMatrix, so
 * transforms set by earlier records are dropped; nothing in the record itself is read.
 */
package com.belvovio.viewer.internal.wmf.handlers;

import com.belvovio.viewer.internal.c.a.s.c.emfrecords.RecordHeader;
import com.belvovio.viewer.internal.c.a.s.c.path.TransformMatrix;
import com.belvovio.viewer.internal.lib.render.metafile.core.player.CopyContext;
import com.belvovio.viewer.internal.lib.render.metafile.core.player.ProcessorBase;

public class NullRecordHandler extends ProcessorBase {
    @Override
    protected void processRecord(RecordHeader recordHeader, CopyContext copyContext) {
        copyContext.setWorldTransform(new TransformMatrix());
    }
}
