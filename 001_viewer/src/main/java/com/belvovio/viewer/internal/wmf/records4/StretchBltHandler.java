/*
 * Decodes a stretched bit-block transfer into an AnchorRecord built from records[0]. It reads a
 * raster operation that must resolve through RasterOperations, then a series of 16-bit fields,
 * then either an extra entryCount field or an embedded DIB bitmap. A failed lookup logs and
 * returns false before any further reads, leaving records[0] unchanged.
 */
package com.belvovio.viewer.internal.wmf.records4;

import com.belvovio.viewer.internal.diagnostics2.Diagnostics;
import com.belvovio.viewer.internal.external.graphics.imaging.core.enums.RasterOperations;
import com.belvovio.viewer.internal.wmf.reader2.DibRecordReader;
import com.belvovio.viewer.internal.c.a.s.c.records4.BitmapRecord;
import com.belvovio.viewer.internal.core.api.graphics.common.recordio.RecordReader;
import com.belvovio.viewer.internal.imaging.metafiles.core.format.binaryrecords.AnchorRecord;
import com.belvovio.viewer.internal.core.imaging.shared.graphics.binaryrecords.BinaryRecord;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import com.belvovio.viewer.internal.c.a.s.c.streams2.BinaryReader;

public class StretchBltHandler extends RecordReader {

    @Override
    public boolean tryRead(BinaryRecord[] records, AsyncStream stream) {
        AnchorRecord record = new AnchorRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        long rop = reader.readUInt32();
        long[] tempRef_rop = new long[] { 0L };
        // Only the lookup decides validity here. tempVar is true when the lookup fails, and in
        // both outcomes rop then takes the value written into the array.
        boolean tempVar = !RasterOperations.tryGetValue(tempRef_rop, rop);
        rop = (long) tempRef_rop[0];
        if (tempVar) {
            Diagnostics.writeLog("Invalid RasterOperation value for WmfStretchBlt");
            return false;
        } else {
            record.setTimestamp(rop);
            record.setType(reader.readInt16());
            record.setEntryLength(reader.readInt16());
            record.setLength(reader.readInt16());
            record.setCount(reader.readInt16());
            // The two isSizeMismatched checks choose between an entryCount field read here and a
            // DIB bitmap read after the flags.
            if (!record.isSizeMismatched()) {
                record.setEntryCount(reader.readInt16());
            }

            record.setEntryOffset(reader.readInt16());
            record.setEntryFlags(reader.readInt16());
            record.setOffset(reader.readInt16());
            record.setFlags(reader.readInt16());
            if (record.isSizeMismatched()) {
                record.setAnchor((BitmapRecord) new DibRecordReader().readRecord(reader));
            }

            records[0] = record;
            return true;
        }
    }
}
