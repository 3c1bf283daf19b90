package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.QueryEscSupportRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

/**
 * Writes the record's query value.
 */
public class PushByteOp extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter streamWriter) {
        QueryEscSupportRecord escSupportRecord = (QueryEscSupportRecord) record;
        // The value keeps only its low 16 bits, e.g. 0x1FFFF is written as 0xFFFF.
        streamWriter.writeUShort(escSupportRecord.getQueryValue() & 65535);
        return true;
    }
}
