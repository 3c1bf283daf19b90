/*
 * Wraps the record in a FlagRecord. This escape expects a ByteCount of zero, so any other value is
 * logged and that many bytes are skipped. True is always returned.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.FlagRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class GetScalingFactorEscapeHandler extends EscapeHandler {
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {
        FlagRecord flag = new FlagRecord(record[0]);
        if ((flag.getIndex() & 0xFFFF) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfGetScalingFactorEscape record. MUST be 0x0000");
            // Skipping by ByteCount with origin 1 keeps the reader aligned on the following record
            // header.
            br.getBaseStream().seek(flag.getIndex() & 0xFFFF, 1);
        }
        record[0] = flag;
        return true;
    }
}
