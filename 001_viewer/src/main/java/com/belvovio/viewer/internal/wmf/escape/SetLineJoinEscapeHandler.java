/*
 * Reads a signed 32-bit line-join value into an OffsetRecord. A ByteCount other than 4 only logs a
 * warning, but the value itself decides the outcome: the record is accepted only if the value is
 * defined for LineJoinType.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.binaryrecords.OffsetRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.core.lib.imaging.formats.drawing.LineJoinType;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

public class SetLineJoinEscapeHandler extends EscapeHandler {
    @Override
    protected boolean process(BinaryRecord[] record, BinaryReader br) {
        OffsetRecord join = new OffsetRecord(record[0]);
        // This mismatch does not stop parsing, and four bytes are still read below whatever
        // ByteCount declares.
        if ((join.getIndex() & 0xFFFF) != 4) {
            Diagnostics.logOutput("Warning: Invalid ByteCount for WmfSetLineJoinEscape record. MUST be 0x0004");
        }
        // This read happens before validation, so the stream advances four bytes whether or not
        // the value is accepted.
        int value = br.readInt32();
        // Only values that EnumHelper.isDefined accepts for LineJoinType are kept. Otherwise
        // false is returned and record[0] stays unreplaced, though the four bytes are already
        // consumed.
        if (EnumHelper.isDefined(TypeUtil.toClrType(LineJoinType.class), value)) {
            join.setCount(value);
            record[0] = join;
            return true;
        }
        // On this path the caller gets false and record[0] still holds the header-only record that
        // was passed in.
        Diagnostics.logOutput("Invalid Join value for WmfSetLineJoinEscape.");
        return false;
    }
}
