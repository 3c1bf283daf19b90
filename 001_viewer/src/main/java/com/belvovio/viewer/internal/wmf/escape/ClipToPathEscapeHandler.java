/*
 * Reads the single 16-bit clip function of a clip-to-path escape into a CountRecord, rejecting any
 * value that ClipFunction does not define.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.CountRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.engine.imaging.formats.enums.ClipFunction;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

public class ClipToPathEscapeHandler extends EscapeHandler
{
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader reader) {
        CountRecord clipToPathEscape = new CountRecord(record[0]);

        // Only values defined by ClipFunction are accepted.
        int clipFunction = reader.readUInt16();
        if (!EnumHelper.isDefined(TypeUtil.toClrType(ClipFunction.class), clipFunction)) {
            Diagnostics.logOutput("Invalid ClipFunction for WmfClipToPathEscape");
            // On an undefined value the method returns false before writing record[0], so the
            // caller's array still holds the original record, while the two bytes read stay
            // consumed.
            return false;
        }

        // The value is stored through setCount, and masking keeps it in 0..65535.
        clipToPathEscape.setCount(clipFunction & 0xffff);

        record[0] = clipToPathEscape;
        return true;
    }
}
