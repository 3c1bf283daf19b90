/*
 * Reads two unsigned 16-bit values into an IndexExtentRecord, the first as index and the second as
 * extent. Always returns true after consuming 4 bytes.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.IndexExtentRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class WmfTwoIntReader extends RecordReader {
    @Override
    public boolean tryRead(BinaryRecord[] record, AsyncStream stream) {
        IndexExtentRecord range = new IndexExtentRecord(record[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Both values are read before either is stored, in stream order; each lies in 0..65535 and
        // no check relates them.
        int part1 = reader.readUInt16();
        int part2 = reader.readUInt16();
        range.setIndex(part1);
        range.setExtent(part2);
        record[0] = range;
        return true;
    }
}
