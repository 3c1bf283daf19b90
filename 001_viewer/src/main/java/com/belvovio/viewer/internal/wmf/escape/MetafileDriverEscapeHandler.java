/*
 * Wraps the record in a ListRecord. A nonzero ByteCount is not rejected: it is logged as a warning
 * and the bytes are skipped, so the caller still gets true.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.ListRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class MetafileDriverEscapeHandler extends EscapeHandler {
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {
        ListRecord escape = new ListRecord(record[0]);
        if ((escape.getIndex() & 0xFFFF) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfMetafileDriverEscape record. MUST be 0x0000");
            // Origin 1 seeks forward from the current position, so the next record is not read
            // from inside these stray bytes.
            br.getBaseStream().seek(escape.getIndex() & 0xFFFF, 1);
        }
        record[0] = escape;
        return true;
    }
}
