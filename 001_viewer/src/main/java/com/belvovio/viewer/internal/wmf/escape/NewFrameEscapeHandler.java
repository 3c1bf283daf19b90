/*
 * Wraps the record in a PrefixRecord. This escape carries no payload, so a nonzero ByteCount leads
 * to a warning and a skip over those bytes. The method never returns false.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.PrefixRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class NewFrameEscapeHandler extends EscapeHandler {
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {
        PrefixRecord frame = new PrefixRecord(record[0]);

        if ((frame.getIndex() & 0xFFFF) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfNewFrameEscape record. MUST be 0x0000");
            // The forward seek by ByteCount keeps the next record from being read inside this
            // escape's payload.
            br.getBaseStream().seek(frame.getIndex() & 0xFFFF, 1);
        }
        record[0] = frame;
        return true;
    }
}
