/*
 * Serializes an end-path escape, which has no body after the count. A nonzero count is logged as
 * invalid, and the underlying stream skips that many bytes forward. The record still counts as
 * handled.
 */
package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

public class EndPathEscapeHandler extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter writer) {
        // The mask makes the check unsigned, so an index of 0x10000 reads as 0 and neither logs
        // nor seeks.
        if ((record.getIndex() & 0xffff) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfEndPathEscape record. MUST be 0x0000");
            // origin 1: relative to the current position
            writer.getStream().seek(record.getIndex() & 0xffff, 1);
        }
        return true;
    }
}
