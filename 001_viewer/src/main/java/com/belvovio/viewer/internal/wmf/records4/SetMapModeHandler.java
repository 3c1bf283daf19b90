/*
 * Reads one readUInt16 map mode and accepts it only if MapModes defines it; the value then becomes
 * the ordinal of a BinaryRecord rebuilt from records[0]. Undefined values are logged and yield
 * false, leaving the slot untouched.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.external.graphics.imaging.core.enums.MapModes;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

public class SetMapModeHandler extends RecordReader {

    @Override
    public boolean tryRead(BinaryRecord[] records, AsyncStream stream) {
        BinaryRecord record = new BinaryRecord(records[0]);
        int value = new BinaryReader(stream).readUInt16();
        // The record is built before validation but is only published to records[0] after the
        // check passes.
        if (EnumHelper.isDefined(TypeUtil.toClrType(MapModes.class), value)) {
            record.setOrdinal(value & 0xFFFF);
            records[0] = record;
            return true;
        }
        Diagnostics.logOutput("Invalid MapMode for WmfSetMapMode");
        return false;
    }
}
