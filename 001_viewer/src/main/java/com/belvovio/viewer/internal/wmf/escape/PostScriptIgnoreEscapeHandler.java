/*
 * Wraps the record in a PostScriptIgnoreRecord. A nonzero ByteCount is logged together with its
 * value and then skipped. Unlike the other zero-payload handlers shown, the warning here includes
 * the offending count.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.core.lib.imaging.formats.binaryrecords.PostScriptIgnoreRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class PostScriptIgnoreEscapeHandler extends EscapeHandler {
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {
        PostScriptIgnoreRecord escape = new PostScriptIgnoreRecord(record[0]);

        if ((escape.getIndex() & 0xFFFF) != 0) {
            // The {0:X4} placeholder is filled with getIndex, so a ByteCount of 6 would be shown
            // as 0x0006.
            Diagnostics.logFormatted("Warning: Invalid ByteCount=0x{0:X4} for WmfPostScriptIgnoreEscape record. MUST be 0x0000", escape.getIndex());

            // Skipping by the unsigned ByteCount keeps the stream aligned for the following
            // record.
            br.getBaseStream().seek(escape.getIndex() & 0xFFFF, 1);
        }

        record[0] = escape;
        return true;
    }
}
