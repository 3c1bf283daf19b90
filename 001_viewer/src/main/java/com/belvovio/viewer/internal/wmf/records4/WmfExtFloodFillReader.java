/*
 * Decodes an extended flood fill record. A 16-bit mode is validated against ExtFloodFillMode and
 * kept as the index, a nested structure is parsed by RectRecordReader, and two signed 16-bit
 * values follow. Fields are consumed strictly in that order from the current stream position.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.SourcedRangeRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.components.vendor.office.impl.enums.ExtFloodFillMode;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.records4.ColorTableEntry;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.wmf.reader2.RectRecordReader;

public class WmfExtFloodFillReader extends RecordReader {
    @Override
    public boolean tryRead(BinaryRecord[] fieldResult, AsyncStream stream) {
        SourcedRangeRecord extFloodFill = new SourcedRangeRecord(fieldResult[0]);
        BinaryReader reader = new BinaryReader(stream);
        int mode = reader.readUInt16();
        // An undefined mode stops parsing after two bytes, logs a message and returns false with
        // slot 0 unchanged.
        if (EnumHelper.isDefined(TypeUtil.toClrType(ExtFloodFillMode.class), mode)) {
            extFloodFill.setIndex((int) (0xFFFF & mode));

            // The nested reader must run before the two 16-bit reads, because it consumes the
            // bytes that sit between the mode and those values.
            extFloodFill.setSource((ColorTableEntry) (new RectRecordReader()).readRecord(reader));
            // Read as signed, so raw values 0x8000 and above become negative, e.g. 0xFFFF gives
            // -1.
            extFloodFill.setOffset(reader.readInt16());
            extFloodFill.setCount(reader.readInt16());

            fieldResult[0] = extFloodFill;
            return true;
        } else {
            Diagnostics.logOutput("Invalid Mode value for WmfExtFloodFill");
            return false;
        }
    }
}
