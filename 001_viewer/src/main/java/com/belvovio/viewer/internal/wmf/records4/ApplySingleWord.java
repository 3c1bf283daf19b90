/*
 * Reads one value via readUInt16 into the index of a BinaryRecord rebuilt from records[0], then
 * puts that record back in the slot.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class ApplySingleWord extends RecordReader {

    @Override
    public boolean tryRead(BinaryRecord[] records, AsyncStream stream) {
        BinaryRecord record = new BinaryRecord(records[0]);
        // A short-lived BinaryReader is enough here because only one value is read.
        record.setIndex(new BinaryReader(stream).readUInt16());
        records[0] = record;
        return true;
    }
}
