/*
 * Reads a single unsigned 16-bit value into the index of a new BinaryRecord built from slot 0,
 * always returning true.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class WmfSingleIntReader extends RecordReader {
    @Override
    public boolean tryRead(BinaryRecord[] fieldResult, AsyncStream stream) {
        BinaryRecord record = new BinaryRecord(fieldResult[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Values stay in 0..65535, and no bounds check is made against any table.
        record.setIndex(reader.readUInt16());
        fieldResult[0] = record;
        return true;
    }
}
