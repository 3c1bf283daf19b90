/*
 * Reads one signed 32-bit miter limit into a HeightRecord after a ByteCount check that only warns,
 * and always returns true.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.HeightRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

/*
    WMF escape function used to set the miter limit for the currently selected pen.
*/
public class SetMiterLimitEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        HeightRecord wmfSetMiterLimitEscape = new HeightRecord(record[0]);

        // Four is the size of the single int32 read below.
        if ((wmfSetMiterLimitEscape.getIndex() & 0xffff) != 0x04)
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfSetMiterLimitEscape record. MUST be 0x0004");

        // The limit is stored as read with no range check, so zero or negative values pass
        // through.
        wmfSetMiterLimitEscape.setMiterLimit(reader.readInt32());

        record[0] = wmfSetMiterLimitEscape;
        return true;
    }
}
