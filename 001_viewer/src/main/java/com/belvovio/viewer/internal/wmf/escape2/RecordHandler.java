/*
 * Base of the escape record serializers. The final process method is the only public entry, so
 * every subtype's body always follows the count and the count cannot be skipped.
 */
package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

public abstract class RecordHandler {
    // Writes the record's 16-bit count, then the type-specific body.
    public final boolean process(BinaryRecord record, RecordWriter writer) {
        // The mask keeps the low 16 bits, so an index of 0x10005 is written as 5.
        writer.writeUInt16(record.getIndex() & 0xffff);
        return handleRecord(record, writer);
    }

    /**
     * Subclasses write only the body. Returning false signals failed validation, possibly after
     * part of the body has already been written to the stream.
     */
    protected abstract boolean handleRecord(BinaryRecord record, RecordWriter writer);
}
