/*
 * Reads a pair of readInt16 values into the type and length of a TypeLengthRecord built from
 * records[0], then replaces the slot with that record and returns true.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.TypeLengthRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class ApplyValuePair extends RecordReader {

    @Override
    public boolean tryRead(BinaryRecord[] records, AsyncStream stream) {
        TypeLengthRecord record = new TypeLengthRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setType(reader.readInt16());
        record.setLength(reader.readInt16());
        // Without this assignment the caller would keep the untyped record and lose both values
        // just read.
        records[0] = record;
        return true;
    }
}
