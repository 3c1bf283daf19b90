/*
 * Reads and writes a BlankRecord holding a raster operation, source and destination sizes and
 * points, and optionally an embedded bitmap handled by Bitmap16Helper. read uses the TimedRecord
 * to decide whether a reserved 16-bit word or a trailing bitmap is present. write makes the same
 * choice based on whether a non-empty bitmap is attached. Because those two optional parts sit at
 * different offsets, the order of steps in both methods is fixed.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BlankRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.HeaderRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public class DibBitmapHandler extends RecordHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        BlankRecord dibStretchBltRecord = TypeHelper.as(record, BlankRecord.class);
        if (dibStretchBltRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        // The flag is false only when the timestamp equals the high byte of kind plus 3. For kind
        // 0x0B41 that is 0x0B + 3 = 14, so a timestamp of 14 means a reserved word and no bitmap,
        // while any other timestamp means a bitmap follows.
        boolean used48BytesHeader = timedRecord.getTimestamp() != ((timedRecord.getKind() >> 8) + 3);
        dibStretchBltRecord.setRasterOperation(reader.readInt());
        dibStretchBltRecord.setSourceHeight(reader.readShort());
        dibStretchBltRecord.setSourceWidth(reader.readShort());
        dibStretchBltRecord.setSourcePoint(reader.readPoint());
        // Without an embedded bitmap, the reserved word sits between the source point and the
        // destination height.
        if (!used48BytesHeader){
            dibStretchBltRecord.setReserved(reader.readShort());
        }
        dibStretchBltRecord.setDestinationHeight(reader.readShort());
        dibStretchBltRecord.setDestinationWidth(reader.readShort());
        dibStretchBltRecord.setDestinationPoint(reader.readPoint());
        // The bitmap comes after the destination point. A new HeaderRecord is attached first so
        // readBitmap16 has an object to fill, and passing false selects its row-size branch.
        if (used48BytesHeader) {
            dibStretchBltRecord.setBitmap(new HeaderRecord());
            Bitmap16Helper.readBitmap16(dibStretchBltRecord.getBitmap(), reader, false);
        }
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        BlankRecord bitmapRecord = TypeHelper.as(record, BlankRecord.class);
        if (bitmapRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        }
        writer.writeInt(bitmapRecord.getRasterOperation());
        writer.writeShort(bitmapRecord.getSourceHeight());
        writer.writeShort(bitmapRecord.getSourceWidth());
        writer.writePointReversed(bitmapRecord.getSourcePoint());
        // A missing bitmap, or one with no data bytes, is written in the reserved-word layout;
        // this check is the write-side counterpart of the flag computed in read.
        if (bitmapRecord.getBitmap() == null || bitmapRecord.getBitmap().getData().length == 0) {
            writer.writeShort(bitmapRecord.getReserved());
        }
        writer.writeShort(bitmapRecord.getDestinationHeight());
        writer.writeShort(bitmapRecord.getDestinationWidth());
        writer.writePointReversed(bitmapRecord.getDestinationPoint());
        // The inverse condition writes the bitmap last, so only one of the reserved word and the
        // bitmap is written.
        if (bitmapRecord.getBitmap() != null && bitmapRecord.getBitmap().getData().length != 0) {
            Bitmap16Helper.writeBitmap16(bitmapRecord.getBitmap(), writer);
        }
    }
}
