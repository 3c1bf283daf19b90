/*
 * Calls translateOrdered on the copy context's world transform with the record's dx and dy,
 * passing 1 as the order argument when the record is post-multiplied and 0 otherwise.
 */
package com.belvovio.viewer.internal.wmf.handlers;

import com.belvovio.viewer.internal.c.a.s.c.emfrecords.RecordHeader;
import com.belvovio.viewer.internal.c.a.s.c.emfrecords.TranslateMatrix;
import com.belvovio.viewer.internal.lib.render.metafile.core.player.CopyContext;
import com.belvovio.viewer.internal.lib.render.metafile.core.player.ProcessorBase;

public class ExtTextOutputHandler extends ProcessorBase {

    @Override
    protected void processRecord(RecordHeader recordHeader, CopyContext copyContext) {
        // The cast throws ClassCastException if any record other than a TranslateMatrix reaches
        // this handler.
        TranslateMatrix translateMatrix = (TranslateMatrix) recordHeader;
        copyContext.getWorldTransform().translateOrdered(translateMatrix.getDx(), translateMatrix.getDy(), ((translateMatrix).isPostMultiplied() ? 1 : 0));
    }
}
