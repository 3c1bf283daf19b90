/*
 * Serializes a BytesRecord body: after the base class writes the 16-bit count, the record's data
 * array is written verbatim and success is always reported.
 */
package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.BytesRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

public class BytesDataHandler extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter writer) {
        writer.writeBytes(((BytesRecord) record).getData());
        return true;
    }
}
