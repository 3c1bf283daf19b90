package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.QueryEscSupportRecord;
import com.belvovio.viewer.internal.c.a.s.c.records.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams.RecordWriter;

/**
 * Writes the record's code.
 */
public class PushByteOp extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter streamWriter) {
        QueryEscSupportRecord escSupportRecord = (QueryEscSupportRecord) record;
        // The code keeps only its low 16 bits, e.g. 0x1FFFF is written as 0xFFFF.
        streamWriter.writeUShort(escSupportRecord.getCode() & 65535);
        return true;
    }
}
