package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.SetLineCapRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

/**
 * Writes the record's line cap.
 */
public class PushStringOp extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter streamWriter) {
        SetLineCapRecord lineCapRecord = (SetLineCapRecord) record;
        // Written as a signed 32-bit value, the four bytes the reader takes for the cap.
        streamWriter.writeInt32(lineCapRecord.getCap());
        return true;
    }
}
