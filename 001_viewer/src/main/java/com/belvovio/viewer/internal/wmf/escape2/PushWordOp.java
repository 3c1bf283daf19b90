/*
 * Writes a count record's count to the record writer as one unsigned short and always returns
 * true.
 */
package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.CountRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

/**
 * Writes the record's count.
 */
public class PushWordOp extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter streamWriter) {
        CountRecord countRecord = (CountRecord) record;
        // Only the low 16 bits are kept, e.g. a count of 65536 becomes 0 and 65537 becomes 1.
        streamWriter.writeUShort(countRecord.getCount() & 65535);
        return true;
    }
}
