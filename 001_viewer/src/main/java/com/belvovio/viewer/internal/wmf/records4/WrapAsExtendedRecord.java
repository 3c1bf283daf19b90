/*
 * Rebuilds records[0] as a plain BinaryRecord from the existing entry without reading the stream,
 * and returns true so the caller keeps the rebuilt record.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;

public class WrapAsExtendedRecord extends RecordReader {

    @Override
    public boolean tryRead(BinaryRecord[] records, AsyncStream stream) {
        records[0] = new BinaryRecord(records[0]);
        return true;
    }
}
