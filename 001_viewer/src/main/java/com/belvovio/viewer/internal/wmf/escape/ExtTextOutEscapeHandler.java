/*
 * Handles an ext-text-out escape as an empty record. It wraps the input as an ItemRecord, logs a
 * warning and skips any bytes a nonzero ByteCount announces, and always reports success.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.ItemRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/**
 * WMF escape function used to draw text to the device context bypassing GDI.
 */
public class ExtTextOutEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        ItemRecord wmfExtTextOutEscape = new ItemRecord(record[0]);

        if ((wmfExtTextOutEscape.getIndex() & 0xffff) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfExtTextOutEscape record. MUST be 0x0000");
            reader.getBaseStream().seek((int)(wmfExtTextOutEscape.getIndex() & 0xffff), 1);
        }

        // The typed record replaces the original in the shared array, which is how the result
        // reaches the caller.
        record[0] = wmfExtTextOutEscape;
        return true;
    }
}
