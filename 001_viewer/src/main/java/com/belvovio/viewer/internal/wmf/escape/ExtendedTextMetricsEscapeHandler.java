/*
 * Reads an extended-text-metrics escape as a BlockRecord with no body. A nonzero ByteCount is
 * tolerated by warning and seeking past that many bytes, and the method returns true.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.BlockRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * WMF escape function used to get extended text metrics.
 */
public class ExtendedTextMetricsEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        BlockRecord wmfGetExtentTextMetricsEscape = new BlockRecord(record[0]);

        // The comparison uses the unsigned 16-bit ByteCount: a stored value of 8 logs and skips
        // eight bytes, while 0 skips nothing.
        if ((wmfGetExtentTextMetricsEscape.getIndex() & 0xffff) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfGetExtendedTextMetricsEscape record. MUST be 0x0000");
            reader.getBaseStream().seek((int)(wmfGetExtentTextMetricsEscape.getIndex() & 0xffff), 1);
        }

        record[0] = wmfGetExtentTextMetricsEscape;
        return true;
    }
}
