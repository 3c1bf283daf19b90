package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.SpanRecord;
import com.belvovio.viewer.internal.c.a.s.c.records.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams.RecordWriter;

/**
 * Writes the record's span.
 */
public class PushColorOp extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter streamWriter) {
        SpanRecord sourceRecord = (SpanRecord) record;
        // The span bytes are written unchanged, with no length or count written ahead of them.
        streamWriter.write(sourceRecord.getSpan());
        return true;
    }
}
