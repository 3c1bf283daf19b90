/*
 * Wraps the record in an EndDocEscape. A zero ByteCount is required, but a nonzero one only
 * triggers a warning and a skip of that many bytes. The method always returns true.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.EndDocEscape;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class EndDocEscapeHandler extends EscapeHandler {
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {
        EndDocEscape doc = new EndDocEscape(record[0]);
        if ((doc.getIndex() & 0xFFFF) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfEndDocEscape record. MUST be 0x0000");
            // Skipping the stray bytes keeps the stream aligned; without it the next record would
            // be parsed from inside this payload.
            br.getBaseStream().seek(doc.getIndex() & 0xFFFF, 1);
        }
        record[0] = doc;
        return true;
    }
}
