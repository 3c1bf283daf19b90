package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

/**
 * Advances the output stream by the record's value when it is not zero.
 */
public class SkipTailOp extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter streamWriter) {
        if ((record.getIndex() & 65535) != 0) {
            // Only the low 16 bits of the index count, so the seek distance is 0 to 65535; zero
            // seeks nothing.
            streamWriter.getStream().seek(record.getIndex() & 65535, 1);
        }

        return true;
    }
}
