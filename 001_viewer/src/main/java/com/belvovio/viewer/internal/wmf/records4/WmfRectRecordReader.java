/*
 * Reads four consecutive signed 16-bit values into a QuadValueRecord as type, length, offset and
 * count. Always returns true after consuming 8 bytes, with no range checks.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.external.graphics.imaging.core.records.QuadValueRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class WmfRectRecordReader extends RecordReader {
    @Override
    public boolean tryRead(BinaryRecord[] record, AsyncStream stream) {
        QuadValueRecord rectRecord = new QuadValueRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Values are signed, so raw 0xFFFF stores -1, and field meaning depends on keeping this
        // read order.
        rectRecord.setType(reader.readInt16());
        rectRecord.setLength(reader.readInt16());
        rectRecord.setOffset(reader.readInt16());
        rectRecord.setCount(reader.readInt16());
        record[0] = rectRecord;
        return true;
    }
}
