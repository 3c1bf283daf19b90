/*
 * Rebuilds records[0] as a FillObjectRecord whose content is the brush structure read from the
 * stream by a LogBrushRecordReader. It then hands the typed record back through the same slot.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.wmf.reader2.LogBrushRecordReader;
import com.belvovio.viewer.internal.c.a.s.c.records4.FillRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.external.graphics.imaging.core.records.FillObjectRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class ApplyFillObject extends RecordReader {

    @Override
    public boolean tryRead(BinaryRecord[] records, AsyncStream stream) {
        FillObjectRecord record = new FillObjectRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        // A fresh LogBrushRecordReader is made on each call, and its readRecord result must be a
        // FillRecord or the cast throws.
        record.setContent((FillRecord) new LogBrushRecordReader().readRecord(reader));
        records[0] = record;
        return true;
    }
}
