/*
 * Serializes an IntValueRecord body as its count field, truncated to an unsigned 16-bit value,
 * written right after the record's own 16-bit count.
 */
package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.IntValueRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

public class IntValueHandler extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter writer) {
        IntValueRecord typed = (IntValueRecord) record;
        // For example, a count of 70000 (0x11170) is written as 0x1170, which is 4464.
        writer.writeUInt16(typed.getCount() & 0xffff);
        return true;
    }
}
