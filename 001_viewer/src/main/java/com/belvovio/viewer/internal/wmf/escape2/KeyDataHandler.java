/*
 * Writes a KeyRecord's data array unchanged after the count. HandlerRegistry also uses this class
 * as the fallback for every unregistered record type.
 */
package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.KeyRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.RecordWriter;

public class KeyDataHandler extends RecordHandler {
    @Override
    protected boolean handleRecord(BinaryRecord record, RecordWriter writer) {
        // The cast fails for any record that is not a KeyRecord, including unregistered types that
        // reach this handler as the default.
        writer.writeBytes(((KeyRecord) record).getData());
        return true;
    }
}
