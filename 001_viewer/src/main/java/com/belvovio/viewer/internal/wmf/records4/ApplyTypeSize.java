/*
 * Rebuilds records[0] as a TypeSizeRecord whose type and size come from two consecutive readInt16
 * calls, then stores the typed record back in that slot.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.TypeSizeRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class ApplyTypeSize extends RecordReader {

    @Override
    public boolean tryRead(BinaryRecord[] records, AsyncStream stream) {
        TypeSizeRecord record = new TypeSizeRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The type must be read first, because the size is the value that follows it in the
        // stream.
        record.setType(reader.readInt16());
        record.setSize(reader.readInt16());
        records[0] = record;
        return true;
    }
}
