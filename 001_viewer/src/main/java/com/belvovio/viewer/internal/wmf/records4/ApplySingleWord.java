package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.external.graphics.imaging.core.operations.RecordOperation;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.FormatRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.IndexRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * Reads a single unsigned 16-bit index, so values run from 0 to 65535. It always returns true.
 */
public class ApplySingleWord extends RecordOperation {

    @Override
    public boolean apply(FormatRecord[] records, AsyncStream stream) {
        IndexRecord record = new IndexRecord(records[0]);
        record.setIndex(new BinaryReader(stream).readUInt16());
        records[0] = record;
        return true;
    }
}
