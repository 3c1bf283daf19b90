/*
 * Reads a close-channel escape, which carries no data: the record is rewrapped as a PaddingRecord
 * and stored back into record[0], and the call returns true every time.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.PaddingRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * WMF escape function used to close a printer driver communication channel
 * with the document.
 */
public class CloseChannelEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        PaddingRecord wmfCloseChannelEscape = new PaddingRecord(record[0]);

        // A nonzero ByteCount is not treated as an error here; it is logged, then that many bytes
        // are skipped with a relative seek so reading stays aligned.
        if ((wmfCloseChannelEscape.getIndex() & 0xffff) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfCloseChannelEscape record. MUST be 0x0000");
            reader.getBaseStream().seek((int)(wmfCloseChannelEscape.getIndex() & 0xffff), 1);
        }

        record[0] = wmfCloseChannelEscape;
        return true;
    }
}
