/*
 * Reads one unsigned 16-bit value into a ColorRecord. A ByteCount other than 2 only logs a
 * warning: the two bytes are read anyway and no extra payload is skipped. The method always
 * returns true.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.ColorRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class EpsPrintingEscapeHandler extends EscapeHandler {

    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {

        ColorRecord eps = new ColorRecord(record[0]);

        if ((eps.getIndex() & 0xFFFF) != 2) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfEpsPrintingEscape record. MUST be 0x0002");
        }

        // Exactly two bytes are read here whatever ByteCount says, so a larger ByteCount leaves
        // its remaining bytes in the stream.
        eps.setValue(br.readUInt16());
        record[0] = eps;
        return true;

    }

}
