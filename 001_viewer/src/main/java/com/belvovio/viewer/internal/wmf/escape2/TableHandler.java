/*
 * Serializes a TableRecord body in a fixed order: the size as unsigned 32 bits, then the duration,
 * the entries through ArrayWriters, and finally the raw payload. The size is checked against the
 * record's count before anything after it is written.
 */
package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.TableRecord;
import com.belvovio.viewer.internal.c.a.s.c.serialization.ArrayWriters;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

public class TableHandler extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter writer) {
        TableRecord typed = (TableRecord) record;
        writer.writeUInt32(typed.getTimestamp() & 0xffffffffL);
        // Compares the unsigned 32-bit size with the unsigned 16-bit count. For example, a size of
        // 40 with a count of 32 fails after the size was already written, leaving a partial body.
        if ((typed.getTimestamp() & 0xffffffffL) > (long) (typed.getIndex() & 0xffff)) {
            Diagnostics.logOutput("ByteCount SHOULD be greater than or equal to the value of the Size field");
            return false;
        }

        writer.writeUInt32(typed.getDuration() & 0xffffffffL);
        // The entries must precede the payload, and both come after the duration in the output.
        ArrayWriters.writeEntries(writer, typed.getEntries());
        writer.writeBytes(typed.getPayload());
        return true;
    }
}
