/*
 * Reads the line cap of a set-line-cap escape into a SetLineCapRecord. ByteCount is expected to be
 * 4, but a mismatch only logs a warning. The four-byte signed value is then read and kept only if
 * LineCap defines it.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.SetLineCapRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.engine.imaging.formats.enums.LineCap;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/*
    WMF escape function.
    This function is used to set the line cap style for the current pen.
*/
public class SetLineCapEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        SetLineCapRecord wmfSetLineCapEscape = new SetLineCapRecord(record[0]);

        // On a mismatch nothing is skipped, and exactly four bytes are read whatever ByteCount
        // says.
        if ((wmfSetLineCapEscape.getIndex() & 0xffff) != 0x04)
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfSetLineCapEscape record. MUST be 0x0004");

        int lineCap = reader.readInt32();

        if (!EnumHelper.isDefined(TypeUtil.toClrType(LineCap.class), lineCap)) {
            Diagnostics.logOutput("Warning: Invalid Cap value for WmfSetLineCapEscape.");
            // An undefined cap returns false without touching record[0].
            return false;
        }

        wmfSetLineCapEscape.setCap(lineCap);

        record[0] = wmfSetLineCapEscape;
        return true;
    }
}
