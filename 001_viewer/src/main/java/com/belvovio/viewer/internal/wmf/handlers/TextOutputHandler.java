/*
 * Scales the copy context's world transform by the record's sx and sy, with the order argument 1
 * when the ScaleMatrix is post-multiplied and 0 otherwise.
 */
package com.belvovio.viewer.internal.wmf.handlers;

import com.belvovio.viewer.internal.c.a.s.c.emfrecords.RecordHeader;
import com.belvovio.viewer.internal.c.a.s.c.emfrecords.ScaleMatrix;
import com.belvovio.viewer.internal.lib.render.metafile.core.player.CopyContext;
import com.belvovio.viewer.internal.lib.render.metafile.core.player.ProcessorBase;

public class TextOutputHandler extends ProcessorBase {

    @Override
    protected void processRecord(RecordHeader recordHeader, CopyContext copyContext) {
        ScaleMatrix scaleMatrix = (ScaleMatrix) recordHeader;
        copyContext.getWorldTransform().scaleOrdered(scaleMatrix.getSx(), scaleMatrix.getSy(), (scaleMatrix).isPostMultiplied() ? 1 : 0);
    }
}
