/*
 * Reads a physical-page-size escape that should carry no data, producing a ReservedRecord. Any
 * declared payload is logged and skipped, and the method returns true.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.ReservedRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/// <summary>
/// WMF escape function used to get the physical page size.
/// </summary>
public class PhysPageSizeEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        ReservedRecord physPageSizeEscape = new ReservedRecord(record[0]);

        if ((physPageSizeEscape.getIndex() & 0xffff) != 0) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfGetPhysPageSizeEscape record. MUST be 0x0000");
            // Skipping rather than reading discards the payload of a malformed record, and leaves
            // the reader past the bytes it declared.
            reader.getBaseStream().seek((int)(physPageSizeEscape.getIndex() & 0xffff), 1);
        }

        record[0] = physPageSizeEscape;
        return true;
    }
}
