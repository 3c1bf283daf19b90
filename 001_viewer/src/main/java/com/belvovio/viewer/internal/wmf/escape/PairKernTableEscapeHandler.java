/*
 * Wraps a pair-kern-table escape as a PairKernTableRecord and stores it back into record[0]. The
 * escape is expected to be empty; a nonzero ByteCount is logged and stepped over with a relative
 * seek instead of failing the parse.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.PairKernTableRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * WMF escape function used to obtain the pair and kerning tables for the
 * currently selected font data. 
 */
public class PairKernTableEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        PairKernTableRecord pairKernTableEscape = new PairKernTableRecord(record[0]);

        if ((pairKernTableEscape.getIndex() & 0xffff) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfGetPairKernTableEscape record. MUST be 0x0000");
            // The (int) cast loses nothing, because the masked count lies in 0..65535.
            reader.getBaseStream().seek((int)(pairKernTableEscape.getIndex() & 0xffff), 1);
        }

        record[0] = pairKernTableEscape;
        return true;
    }
}
