/*
 * Rebuilds records[0] as a CreatedObjectRecord whose handle is parsed from the stream by a new
 * RectRecordReader. It then stores the result back in the same slot and reports success.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.wmf.reader2.RectRecordReader;
import com.belvovio.viewer.internal.c.a.s.c.records4.ColorTableEntry;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.external.graphics.imaging.core.records.CreatedObjectRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class ApplyCreatedObject extends RecordReader {

    @Override
    public boolean tryRead(BinaryRecord[] records, AsyncStream stream) {
        CreatedObjectRecord record = new CreatedObjectRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        // The readRecord result is cast to ColorTableEntry, so a result of any other runtime type
        // throws ClassCastException instead of making the method return false.
        record.setHandle((ColorTableEntry) new RectRecordReader().readRecord(reader));
        records[0] = record;
        return true;
    }
}
