/*
 * Wraps the record in a ZeroRecord. This escape should have a ByteCount of zero, so any other
 * value is logged and its bytes are skipped, and the record is still accepted.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.ZeroRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class DownloadFaceEscapeHandler extends EscapeHandler {
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {
        ZeroRecord escape = new ZeroRecord(record[0]);
        if ((escape.getIndex() & 0xFFFF) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfDownloadFaceEscape record. MUST be 0x0000");
            // Origin 1 seeks forward by the unexpected ByteCount, so the reader moves past those
            // bytes instead of treating them as the next record.
            br.getBaseStream().seek(escape.getIndex() & 0xFFFF, 1);
        }
        record[0] = escape;
        return true;
    }
}
