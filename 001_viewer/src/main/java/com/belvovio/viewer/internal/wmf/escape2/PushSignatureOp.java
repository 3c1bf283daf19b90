/*
 * Copies a signature record's data bytes unchanged into the record writer and always returns true.
 */
package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.SignatureRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

/**
 * Writes the record's data.
 */
public class PushSignatureOp extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter streamWriter) {
        // The record must be a SignatureRecord; any other type throws ClassCastException at this
        // cast, before the write.
        SignatureRecord compositeRecord = (SignatureRecord) record;
        streamWriter.write(compositeRecord.getData());
        return true;
    }
}
