/*
 * Wraps the record in an EmptyRecord. A zero ByteCount is expected, and any other value is logged
 * and then skipped by seeking. This handler always returns true.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.EmptyRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class GetDeviceUnitsEscapeHandler extends EscapeHandler {
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {
        EmptyRecord req = new EmptyRecord(record[0]);
        if ((req.getIndex() & 0xFFFF) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfGetDeviceUnitsEscape record. MUST be 0x0000");
            // Moving forward by ByteCount from the current position (origin 1) keeps the next
            // record from starting inside this payload.
            br.getBaseStream().seek(req.getIndex() & 0xFFFF, 1);
        }
        record[0] = req;
        return true;
    }
}
