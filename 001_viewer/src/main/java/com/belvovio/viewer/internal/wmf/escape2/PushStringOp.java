package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.SetLineCapRecord;
import com.belvovio.viewer.internal.c.a.s.c.records.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams.RecordWriter;

/**
 * Writes the record's line cap.
 */
public class PushStringOp extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter streamWriter) {
        SetLineCapRecord lineCapRecord = (SetLineCapRecord) record;
        // Written with writeShort and no mask, unlike the masked writeUShort fields written by the
        // other handlers.
        streamWriter.writeShort(lineCapRecord.getLineCap());
        return true;
    }
}
