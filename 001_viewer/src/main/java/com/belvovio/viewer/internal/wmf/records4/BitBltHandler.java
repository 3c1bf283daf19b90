/*
 * Decodes a bit-block transfer record into an AnchoredRecord built from records[0]. It reads a
 * raster operation, then a run of 16-bit fields, then either one extra field or an embedded DIB
 * bitmap, depending on isSizeMismatched. On success the typed record replaces records[0]. If the
 * raster operation is rejected, records[0] is left as it was.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.core.api.graphics.common.wmfenums.RasterOperation;
import com.belvovio.viewer.internal.external.graphics.imaging.core.enums.RasterOperations;
import com.belvovio.viewer.internal.wmf.reader2.DibRecordReader;
import com.belvovio.viewer.internal.c.a.s.c.records4.BitmapRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.AnchoredRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;
import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * The raster operation is accepted either directly as a RasterOperation value or after
 * mapping through RasterOperations. Any other value logs and returns false.
 */
public class BitBltHandler extends RecordReader {

    @Override
    public boolean tryRead(BinaryRecord[] records, AsyncStream stream) {
        AnchoredRecord record = new AnchoredRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        long rop = reader.readUInt32();
        if (EnumHelper.isDefined(TypeUtil.toClrType(RasterOperation.class), rop)) {
            record.setTimestamp(rop & 0xFFFFFFFFL);
        } else {
            // fall back to the raster operation lookup
            long[] tempRef_rop = new long[] { 0L };
            // tryGetValue writes its result into the one-element array, and tempVar is true when
            // the lookup fails.
            boolean tempVar = !RasterOperations.tryGetValue(tempRef_rop, rop);
            // rop is overwritten from the array before the check, so on success it holds the
            // mapped value rather than the raw one read from the stream.
            rop = (long) tempRef_rop[0];
            if (tempVar) {
                Diagnostics.writeLog("Invalid RasterOperation value for WmfBitBlt");
                return false;
            } else {
                record.setTimestamp(rop);
            }
        }

        record.setLength(reader.readInt16());
        record.setCount(reader.readInt16());
        // When the record is not size-mismatched, an extra kind field is read between count and
        // the piece fields.
        if (!record.isSizeMismatched()) {
            record.setKind(reader.readInt16());
        }

        record.setPieceLength(reader.readInt16());
        record.setPieceCount(reader.readInt16());
        record.setOffset(reader.readInt16());
        record.setFlags(reader.readInt16());
        // This second check mirrors the first: the DIB bitmap is read after the flags only in the
        // mismatched case.
        if (record.isSizeMismatched()) {
            record.setAnchor((BitmapRecord) new DibRecordReader().readRecord(reader));
        }

        records[0] = record;
        return true;
    }
}
