/*
 * Reads an owner structure of computed length into an OwnerRecord built from records[0]. The
 * length is derived from the record's position before the stream is read, and a TextRecordReader
 * of that length parses the structure.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.wmf.reader2.TextRecordReader;
import com.belvovio.viewer.internal.c.a.s.c.records4.FontRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.OwnerRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class ApplyOffsetObject extends RecordReader {

    @Override
    public boolean tryRead(BinaryRecord[] records, AsyncStream stream) {
        OwnerRecord record = new OwnerRecord(records[0]);
        // For position 10 the length is 10*2-6 = 14. Positions 0 to 2 go negative and the final
        // mask wraps them, so position 2 yields 4294967294.
        BinaryReader reader = new BinaryReader(stream);
        // payload length: twice the record's position value minus 6, kept unsigned 32-bit
        record.setOwner((FontRecord)
                new TextRecordReader(((record.getPosition() & 0xFFFFFFFFL) * 2L & 0xFFFFFFFFL) - 6L & 0xFFFFFFFFL)
                        .read(reader));
        records[0] = record;
        return true;
    }
}
