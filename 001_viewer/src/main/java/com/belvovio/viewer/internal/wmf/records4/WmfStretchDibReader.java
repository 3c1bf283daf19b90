/*
 * Decodes a stretched DIB record. A 32-bit raster operation is parsed and validated, then a 16-bit
 * color usage, then eight signed 16-bit placement fields. Finally the bitmap is read by
 * BitmapObjectReader into the container's parent. Each step reads from where the previous one
 * stopped, so the order matters.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.ContainerRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.imaging.core.shared.metafile.enums.ColorUsage;
import com.belvovio.viewer.internal.core.api.graphics.common.wmfenums.RasterOperation;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.c.a.s.c.records4.DibImage;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.wmf.reader2.BitmapObjectReader;

public class WmfStretchDibReader extends RecordReader {
    @Override
    public boolean tryRead(BinaryRecord[] fieldResult, AsyncStream stream) {
        ContainerRecord stretchDib = new ContainerRecord(fieldResult[0]);

        BinaryReader reader = new BinaryReader(stream);
        long[] rasterOperation = new long[]{0};
        // The 32-bit value is consumed before validation, so a rejected raster operation still
        // advances the stream by 4 bytes; the parsed value comes back through the one-element
        // array.
        if (RasterOperation.tryParse(rasterOperation, reader.readUInt32())) {
            long rop = rasterOperation[0];
            stretchDib.setTimestamp(rop);
            int colorUsage = reader.readUInt16();
            // An undefined usage returns false after 6 bytes have been read, leaving slot 0
            // unchanged.
            if (EnumHelper.isDefined(TypeUtil.toClrType(ColorUsage.class), colorUsage)) {
                stretchDib.setIndex(0xFFFF & colorUsage);

                // Eight signed 16-bit reads consume 16 bytes in this fixed order; reordering them
                // would shift every value into the wrong field.
                stretchDib.setSegmentLength(reader.readInt16());
                stretchDib.setSegmentCount(reader.readInt16());
                stretchDib.setLength(reader.readInt16());
                stretchDib.setCount(reader.readInt16());
                stretchDib.setSegmentOffset(reader.readInt16());
                stretchDib.setSegmentFlags(reader.readInt16());
                stretchDib.setOffset(reader.readInt16());
                stretchDib.setFlags(reader.readInt16());
                // The end position is passed masked to unsigned 32 bits, and the size is twice
                // getPosition(), e.g. 50 gives 100. There is no catch here, so a RuntimeException
                // from the bitmap reader leaves tryRead.
                stretchDib.setParent((DibImage) (new BitmapObjectReader(0xFFFFFFFFL & stretchDib.getEndPosition(), (int) (2 * (0xFFFFFFFFL & stretchDib.getPosition())))).readBitmapObject(reader));
                fieldResult[0] = stretchDib;
                return true;
            } else {
                Diagnostics.logOutput("Invalid ColorUsage value for WmfStretchDib");
                return false;
            }
        } else {
            Diagnostics.writeLog("Invalid RasterOperation value for WmfStretchDib");
            return false;
        }
    }
}
