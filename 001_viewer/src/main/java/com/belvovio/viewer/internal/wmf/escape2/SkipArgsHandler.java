/*
 * Handles a record type that writes no body of its own. After the count, a nonzero count is used
 * as a relative skip on the writer's stream.
 */
package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

public class SkipArgsHandler extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter writer) {
        // A zero count leaves the stream untouched, and the result is true either way.
        if ((record.getIndex() & 0xffff) != 0) {
            // origin 1: relative to the current position
            writer.getStream().seek(record.getIndex() & 0xffff, 1);
        }
        return true;
    }
}
