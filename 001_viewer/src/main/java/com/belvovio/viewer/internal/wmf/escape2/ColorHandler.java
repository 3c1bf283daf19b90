/*
 * Serializes a ColorRecord body as one unsigned 16-bit value following the count, and always
 * succeeds.
 */
package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.ColorRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

public class ColorHandler extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter writer) {
        ColorRecord typed = (ColorRecord) record;
        // Only the low 16 bits survive the mask, so a value of 0x12345678 is written as 0x5678.
        writer.writeUInt16(typed.getValue() & 0xffff);
        return true;
    }
}
