/*
 * Parses an escape record that should carry no data, rewrapping the incoming record as a
 * MarkerRecord. A nonzero ByteCount is logged and its bytes are skipped, and the typed record goes
 * back through the one-element array.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.MarkerRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * WMF escape function used to stop a print job between pages.
 */
public class AbortDocEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        MarkerRecord wmfAbortDocEscape = new MarkerRecord(record[0]);

        // getIndex() holds the ByteCount, and masking with 0xffff reads it as unsigned, so a
        // stored -1 counts as 65535.
        if ((wmfAbortDocEscape.getIndex() & 0xffff) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfAbortDocEscape record. MUST be 0x0000");
            reader.getBaseStream().seek((int)(wmfAbortDocEscape.getIndex() & 0xffff), 1);
        }

        record[0] = wmfAbortDocEscape;
        return true;
    }
}
