/*
 * Rotates the copy context's world transform by the angle carried in a PostMultipliedMatrixObject
 * record.
 */
package com.belvovio.viewer.internal.wmf.handlers;

import com.belvovio.viewer.internal.c.a.s.c.emfrecords.PostMultipliedMatrixObject;
import com.belvovio.viewer.internal.c.a.s.c.emfrecords.RecordHeader;
import com.belvovio.viewer.internal.lib.render.metafile.core.player.CopyContext;
import com.belvovio.viewer.internal.lib.render.metafile.core.player.ProcessorBase;

public class RectangleRecordHandler extends ProcessorBase {
    @Override
    protected void processRecord(RecordHeader recordHeader, CopyContext copyContext) {
        PostMultipliedMatrixObject objMatrix = (PostMultipliedMatrixObject) recordHeader;
        // Here the order argument comes from isFlag13, not isPostMultiplied as in the translate
        // and scale handlers: 1 when set, 0 when clear.
        copyContext.getWorldTransform().rotateOrdered(objMatrix.getAngle(), objMatrix.isFlag13() ? 1 : 0);
    }
}
