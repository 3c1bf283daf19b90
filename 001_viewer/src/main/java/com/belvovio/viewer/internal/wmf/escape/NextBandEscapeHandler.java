/*
 * Wraps the record in a SuffixRecord. A ByteCount of zero is expected, and any other value is
 * logged and skipped rather than failing the record. True is returned in all cases.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.SuffixRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;

public class NextBandEscapeHandler extends EscapeHandler {
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {
        SuffixRecord nextBand = new SuffixRecord(record[0]);
        if ((nextBand.getIndex() & 0xFFFF) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfNextBandEscape record. MUST be 0x0000");
            // Seeking with origin 1 moves past exactly ByteCount bytes, so the reader is left at
            // the next record.
            br.getBaseStream().seek(nextBand.getIndex() & 0xFFFF, 1);
        }
        record[0] = nextBand;
        return true;
    }
}
