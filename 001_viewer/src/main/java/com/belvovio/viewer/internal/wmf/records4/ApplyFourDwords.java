/*
 * Reads four readInt16 values in a fixed order (type, length, offset, count) into a
 * QuadValueRecord built from records[0], which then replaces that slot. No value is validated, and
 * the method returns true unless a read throws.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.external.graphics.imaging.core.records.QuadValueRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class ApplyFourDwords extends RecordReader {

    @Override
    public boolean tryRead(BinaryRecord[] records, AsyncStream stream) {
        QuadValueRecord record = new QuadValueRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Swapping any two of these calls would shift the fields, because each read takes the next
        // value from the stream.
        record.setType(reader.readInt16());
        record.setLength(reader.readInt16());
        record.setOffset(reader.readInt16());
        record.setCount(reader.readInt16());
        records[0] = record;
        return true;
    }
}
