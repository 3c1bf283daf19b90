package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.HeightRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

public class HeightHandler extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter writer) {
        HeightRecord typed = (HeightRecord) record;
        // Writes the miter limit as a signed 32-bit value after the count, with no range check, and
        // always succeeds.
        writer.writeInt32(typed.getMiterLimit());
        return true;
    }
}
