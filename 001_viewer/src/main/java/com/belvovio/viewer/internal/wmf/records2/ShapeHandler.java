/*
 * Decodes and encodes a ShapeRecord with the same layout as the bitmap shape records: mode, width,
 * height, offset point, start X and Y, end point, and optional bitmap data. read() infers from the
 * size whether a bitmap is present; if so, the reserved short is absent and the bitmap follows the
 * end point. write() decides only by whether a BitmapData object is attached. A non-null bitmap
 * with empty bits is therefore still written as a bitmap here.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.BitmapData;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.ShapeRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class ShapeHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // A null cast result means another record type, which is rejected with an
        // ArgumentException naming both classes.
        ShapeRecord shape = TypeHelper.tryCast(record, ShapeRecord.class);
        if (shape == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }
        // a record longer than its fixed part carries a bitmap
        boolean bitmap = context.getSize() != (long) ((context.getFunction() >> 8) + 3);
        // Example for the size test above: with function 0x0C00, (0x0C00 >> 8) + 3 = 15. A size of
        // 15 means no bitmap; any other size means a bitmap follows.
        shape.setMode(reader.readUnsignedShort());
        shape.setWidth(reader.readShort());
        shape.setHeight(reader.readShort());
        shape.setOffset(reader.readPointYX());
        // The reserved short exists only without a bitmap. Skipping it otherwise keeps the start
        // values and end point aligned.
        if (!bitmap) {
            shape.setReserved(reader.readShort());
        }

        shape.setStartX(reader.readShort());
        shape.setStartY(reader.readShort());
        shape.setEnd(reader.readPointYX());
        // A fresh BitmapData is attached and filled by the helper, with false as its third
        // argument.
        if (bitmap) {
            shape.setBitmap(new BitmapData());
            BitmapDataHelper.readBitmap(shape.getBitmap(), reader, false);
        }

    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        ShapeRecord shape = TypeHelper.tryCast(record, ShapeRecord.class);
        if (shape == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
        writer.writeShort(shape.getMode());
        writer.writeShort(shape.getWidth());
        writer.writeShort(shape.getHeight());
        writer.writePointYx(shape.getOffset());
        // A null bitmap selects the reserved short. Any attached BitmapData selects the bitmap
        // branch below, so exactly one of the two is written.
        if (shape.getBitmap() == null) {
            writer.writeShort(shape.getReserved());
        }

        writer.writeShort(shape.getStartX());
        writer.writeShort(shape.getStartY());
        writer.writePointYx(shape.getEnd());
        // The bitmap is written after the end point, matching where read() expects it.
        if (shape.getBitmap() != null) {
            BitmapDataHelper.writeBitmap(shape.getBitmap(), writer);
        }

    }
}
