/*
 * Turns a gradient record into output bytes: the source pair and then the target pair each go
 * through a fresh PairWriter, followed by width and height written as unsigned shorts, and the
 * handler always returns true.
 */
package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.GradientRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.writers2.PairWriter;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

/**
 * Writes the record's source and target pairs, then its width and height.
 */
public class CopyPairOp extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter streamWriter) {
        final GradientRecord escapedRecord = (GradientRecord) record;
        new PairWriter().write(streamWriter, escapedRecord.getSource());
        new PairWriter().write(streamWriter, escapedRecord.getTarget());
        // Only the low 16 bits are kept, e.g. a width of 70000 is written as 4464.
        streamWriter.writeUShort(escapedRecord.getWidth() & 65535);
        streamWriter.writeUShort(escapedRecord.getHeight() & 65535);
        return true;
    }
}
