/*
 * Emits a composite record as the fixed value 12, written by writeUShort, followed by the payload
 * bytes unchanged.
 */
package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.CompositeRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

/**
 * Writes the value 12 followed by the record's payload.
 */
public class PushLongOp extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter streamWriter) {
        CompositeRecord compositeRecord = (CompositeRecord) record;
        // The 12 is a constant, not derived from the payload, so it is the same whatever the
        // payload's size.
        streamWriter.writeUShort(12);
        streamWriter.write(compositeRecord.getPayload());
        return true;
    }
}
