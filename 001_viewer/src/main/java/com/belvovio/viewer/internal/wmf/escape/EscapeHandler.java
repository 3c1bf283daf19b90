/*
 * Base class for escape parsing. handle reads the 16-bit ByteCount into the record's index and
 * rejects it if it exceeds twice the record size taken from getPosition. Only after that check
 * does it pass control to the subclass's process.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public abstract class EscapeHandler {
    public final boolean handle(BinaryRecord[] escapeRecord, BinaryReader br) {
        escapeRecord[0].setIndex(br.readUInt16());

        // Example: a position of 5 allows at most 10 bytes, so a ByteCount of 12 returns false
        // before process runs.
        if ((escapeRecord[0].getIndex() & 0xFFFF) > ((escapeRecord[0].getPosition() & 0xFFFFFFFFL) * 2 & 0xFFFFFFFFL)) {
            Diagnostics.writeLog("Invalid WmfEscapeRecord. record.ByteCount > 2*record.RecordSize");
            return false;
        }

        return process(escapeRecord, br);
    }

    protected abstract boolean process(BinaryRecord[] record, BinaryReader br);
}
