/*
 * Reads one signed 32-bit value into the count of a WidthRecord. A ByteCount other than 4 only
 * logs a warning, and the four bytes are read regardless. The method always returns true.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.WidthRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class GetPsFeatureSettingEscapeHandler extends EscapeHandler {
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {
        WidthRecord readReq = new WidthRecord(record[0]);

        if ((readReq.getIndex() & 0xFFFF) != 4) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfGetPsFeatureSettingEscape record. MUST be 0x0004");
        }
        // Four bytes are always read here, so a smaller ByteCount makes this read run into data
        // beyond the declared payload.
        readReq.setCount(br.readInt32());
        record[0] = readReq;
        return true;
    }
}
