/*
 * Accepts an empty escape by wrapping the record as a TrailerRecord. Any bytes a nonzero ByteCount
 * declares are logged and skipped, and processing always succeeds.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.TrailerRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class ByteCountOnlyEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        TrailerRecord emptyEscape = new TrailerRecord(record[0]);

        if ((emptyEscape.getIndex() & 0xffff) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfDownloadHeaderEscape record. MUST be 0x0000");
            // A seek with origin 1 by the declared count steps over the unexpected payload, so
            // later reads start past it.
            reader.getBaseStream().seek((int)(emptyEscape.getIndex() & 0xffff), 1);
        }

        record[0] = emptyEscape;
        return true;
    }
}
