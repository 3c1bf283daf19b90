/*
 * Decodes and encodes a BitmapShapeRecord: a mode, width, height, offset point, start X and Y, an
 * end point and, optionally, trailing bitmap data. read() uses the record size in the context to
 * decide whether a bitmap follows. If one does, the reserved short is absent and BitmapDataHelper
 * parses the bitmap after the end point. write() chooses between the reserved short and the bitmap
 * by whether the record holds non-empty bitmap bits. Both methods keep the same field order, so
 * the reserved short and the bitmap are never both present.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.BitmapData;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.BitmapShapeRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class BitmapShapeHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // A failed cast yields null, and the check below turns that into an ArgumentException
        // naming both classes.
        BitmapShapeRecord bitmap = TypeHelper.tryCast(record, BitmapShapeRecord.class);
        if (bitmap == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }
        // a record longer than its fixed part carries a bitmap
        boolean bitmapRead = context.getSize() != (long) ((context.getFunction() >> 8) + 3);
        // Worked case for the size test above: with function 0x0A00, (0x0A00 >> 8) + 3 = 10 + 3 =
        // 13. A size of 13 gives bitmapRead false; any other size, larger or smaller, gives true.
        // The comparison is done on longs.
        bitmap.setMode(reader.readUnsignedShort());
        bitmap.setWidth(reader.readShort());
        bitmap.setHeight(reader.readShort());
        bitmap.setOffset(reader.readPointYX());
        // The reserved short appears only in the form without a bitmap. Skipping it in the bitmap
        // form keeps startX, startY and the end point at their positions.
        if (!bitmapRead) {
            bitmap.setReserved(reader.readShort());
        }

        bitmap.setStartX(reader.readShort());
        bitmap.setStartY(reader.readShort());
        bitmap.setEnd(reader.readPointYX());
        // The bitmap follows the end point. A new BitmapData is attached before the helper fills
        // it, with false as the helper's third argument.
        if (bitmapRead) {
            bitmap.setBitmap(new BitmapData());
            BitmapDataHelper.readBitmap(bitmap.getBitmap(), reader, false);
        }

    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        BitmapShapeRecord bitmap = TypeHelper.tryCast(record, BitmapShapeRecord.class);
        if (bitmap == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
        writer.writeShort(bitmap.getMode());
        writer.writeShort(bitmap.getWidth());
        writer.writeShort(bitmap.getHeight());
        writer.writePointYx(bitmap.getOffset());
        // A null bitmap and a bitmap with zero-length bits are both treated as no bitmap, so the
        // reserved short is written in their place.
        if (bitmap.getBitmap() == null || bitmap.getBitmap().getBits().length == 0) {
            writer.writeShort(bitmap.getReserved());
        }

        writer.writeShort(bitmap.getStartX());
        writer.writeShort(bitmap.getStartY());
        writer.writePointYx(bitmap.getEnd());
        // This is the negation of the earlier test, so exactly one of the reserved short and the
        // bitmap is written for any record.
        if (bitmap.getBitmap() != null && bitmap.getBitmap().getBits().length != 0) {
            BitmapDataHelper.writeBitmap(bitmap.getBitmap(), writer);
        }

    }
}
