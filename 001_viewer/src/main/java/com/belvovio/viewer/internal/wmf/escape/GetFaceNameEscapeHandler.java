/*
 * Wraps the record in a SpacerRecord. No payload is expected, so a nonzero ByteCount produces a
 * warning and those bytes are skipped. The record is accepted either way.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.SpacerRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class GetFaceNameEscapeHandler extends EscapeHandler {
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {
        SpacerRecord req = new SpacerRecord(record[0]);
        if ((req.getIndex() & 0xFFFF) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfGetFaceNameEscape record. MUST be 0x0000");
            // Without this seek, the bytes after the header would be read as the start of the next
            // record.
            br.getBaseStream().seek(req.getIndex() & 0xFFFF, 1);
        }
        record[0] = req;
        return true;
    }
}
