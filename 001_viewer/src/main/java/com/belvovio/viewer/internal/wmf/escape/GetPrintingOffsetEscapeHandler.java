/*
 * Wraps the record in a SeparatorRecord. The escape should have no payload, so a nonzero ByteCount
 * is logged and skipped by seeking. True is returned in every case.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.SeparatorRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class GetPrintingOffsetEscapeHandler extends EscapeHandler {
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {
        SeparatorRecord spoolRecord = new SeparatorRecord(record[0]);
        if ((spoolRecord.getIndex() & 0xFFFF) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfGetPrintingOffsetEscape record. MUST be 0x0000");
            // Origin 1 makes the seek relative to the current position, so it jumps exactly over
            // the ByteCount bytes that follow the header.
            br.getBaseStream().seek(spoolRecord.getIndex() & 0xFFFF, 1);
        }
        record[0] = spoolRecord;
        return true;
    }
}
