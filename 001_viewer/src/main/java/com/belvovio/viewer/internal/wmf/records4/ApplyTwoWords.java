/*
 * Reads an index and then an extent, both via readUInt16, into an IndexExtentRecord built from
 * records[0]. It returns that typed record through the same array slot.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.IndexExtentRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class ApplyTwoWords extends RecordReader {

    @Override
    public boolean tryRead(BinaryRecord[] records, AsyncStream stream) {
        IndexExtentRecord record = new IndexExtentRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The index is read before the extent, and reversing these two calls would swap the
        // fields.
        record.setIndex(reader.readUInt16());
        record.setExtent(reader.readUInt16());
        records[0] = record;
        return true;
    }
}
