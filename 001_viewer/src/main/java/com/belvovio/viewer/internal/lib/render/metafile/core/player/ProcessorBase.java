package com.belvovio.viewer.internal.lib.render.metafile.core.player;

import com.belvovio.viewer.internal.c.a.s.c.emfrecords.RecordHeader;

/**
 * Applies one kind of EMF+ record to the context of a playback.
 */
public abstract class ProcessorBase {
    public void process(RecordHeader recordHeader, CopyContext copyContext) {
        processRecord(recordHeader, copyContext);
    }

    protected abstract void processRecord(RecordHeader recordHeader, CopyContext copyContext);
}
