/*
 * Rebuilds records[0] as a BodyRecord whose body is the pen structure a new PenReader reads from
 * the stream. It returns that record through the same slot with a true result.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.wmf.reader2.PenReader;
import com.belvovio.viewer.internal.c.a.s.c.records4.PenRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.BodyRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class ApplyPenObject extends RecordReader {

    @Override
    public boolean tryRead(BinaryRecord[] records, AsyncStream stream) {
        BodyRecord record = new BodyRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The PenReader result is cast to PenRecord, so a failure here surfaces as an exception,
        // never as a false return.
        record.setBody((PenRecord) new PenReader().read(reader));
        records[0] = record;
        return true;
    }
}
