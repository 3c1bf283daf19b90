/*
 * Reads four 16-bit fields into a DwordPairRecord made from records[0], two through readUInt16 and
 * then two through readInt16, and puts the result back in the slot.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.external.graphics.imaging.core.records.DwordPairRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class ApplyDwordPairs extends RecordReader {

    @Override
    public boolean tryRead(BinaryRecord[] records, AsyncStream stream) {
        DwordPairRecord record = new DwordPairRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setFirstWord(reader.readUInt16());
        record.setSecondWord(reader.readUInt16());
        // The last two fields use the signed reader, unlike the first two, so the order of these
        // four calls must match the stream layout.
        record.setFirstShort(reader.readInt16());
        record.setSecondShort(reader.readInt16());
        records[0] = record;
        return true;
    }
}
