package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.TimedRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

/**
 * Writes the record's timestamp, length and footer.
 */
public class PushTripleOp extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter streamWriter) {
        TimedRecord bufferRecord = (TimedRecord) record;
        // The timestamp keeps its low 32 bits and the length its low 16 bits; the footer follows with
        // no length prefix.
        streamWriter.writeUInt(bufferRecord.getTimestamp() & 4294967295L);
        streamWriter.writeUShort(bufferRecord.getLength() & 65535);
        streamWriter.write(bufferRecord.getFooter());
        return true;
    }
}
