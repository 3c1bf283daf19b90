package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.external.graphics.imaging.core.operations.RecordOperation;
import com.belvovio.viewer.internal.external.graphics.imaging.core.records.ExtendedRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.FormatRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;

/**
 * Reads nothing from the stream. It only rewraps records[0] and always returns true.
 */
public class WrapAsExtendedRecord extends RecordOperation {

    @Override
    public boolean apply(FormatRecord[] records, AsyncStream stream) {
        records[0] = new ExtendedRecord(records[0]);
        return true;
    }
}
