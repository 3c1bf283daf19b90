/*
 * Validates and reads a background-mode record. One readUInt16 value must be defined in BkModes,
 * and only then is it stored in an IndexLengthRecord built from records[0]. An undefined value is
 * logged and false is returned, with records[0] unchanged.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.external.graphics.imaging.core.enums.BkModes;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.IndexLengthRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

public class SetBkModeHandler extends RecordReader {

    @Override
    public boolean tryRead(BinaryRecord[] records, AsyncStream stream) {
        IndexLengthRecord record = new IndexLengthRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        int value = reader.readUInt16();
        if (EnumHelper.isDefined(TypeUtil.toClrType(BkModes.class), value)) {
            record.setIndex(value & 0xFFFF);
            // the extra field is present only in longer records
            if ((record.getPosition() & 0xFFFFFFFFL) > 4L) {
                record.setLength(reader.readInt16());
            }
            records[0] = record;
            return true;
        }
        Diagnostics.logOutput("Invalid BkMode for WmfSetBkMode");
        return false;
    }
}
