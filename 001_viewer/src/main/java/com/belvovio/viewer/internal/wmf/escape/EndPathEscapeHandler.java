/*
 * Wraps the record in a GroupRecord. This escape carries no payload, so a nonzero ByteCount is
 * logged and those bytes are skipped. The record is never rejected here.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.GroupRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class EndPathEscapeHandler extends EscapeHandler {
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {
        GroupRecord req = new GroupRecord(record[0]);
        if ((req.getIndex() & 0xFFFF) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfEndPathEscape record. MUST be 0x0000");
            // The seek uses origin 1 and moves forward by ByteCount, so the next record is read
            // from its own header.
            br.getBaseStream().seek(req.getIndex() & 0xFFFF, 1);
        }
        record[0] = req;
        return true;
    }
}
