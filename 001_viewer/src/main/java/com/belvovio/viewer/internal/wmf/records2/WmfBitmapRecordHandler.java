/*
 * Reads and writes one bitmap record: a fixed header of unsigned 16-bit fields and two points,
 * followed by DIB image data handled by DibRecordHelper. The read method fills a BitmapRecord from
 * a WmfBinaryReader, and the write method emits the same fields from a BitmapRecord through a
 * RecordWriter in the same order. The two methods must stay in step for a record to survive a read
 * and a write.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.BitmapRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;

public class WmfBitmapRecordHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // If the record is not a BitmapRecord, the cast yields null and an ArgumentException
        // naming this handler's class and the record's class is thrown before any byte is read.
        BitmapRecord bitmapRecord = TypeHelper.tryCast(record, BitmapRecord.class);
        if (bitmapRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }
        // Each call takes the next field from the stream, so this sequence (type, channels, bits
        // per pixel, destination, height, width, source) is the on-disk layout and must match
        // write.
        bitmapRecord.setType(reader.readUnsignedShort());
        bitmapRecord.setChannels(reader.readUnsignedShort());
        bitmapRecord.setBitsPerPixel(reader.readUnsignedShort());
        bitmapRecord.setDestination(reader.readPointYX());
        bitmapRecord.setHeight(reader.readUnsignedShort());
        bitmapRecord.setWidth(reader.readUnsignedShort());
        bitmapRecord.setSource(reader.readPointYX());
        // Runs last because the DIB data follows the header; it receives the color usage (the type
        // just read), which sizes the color table, and the context size.
        DibRecordHelper.readDibBitmap(bitmapRecord.getBitmapData(), reader, bitmapRecord.getType(), context.getSize());
    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        BitmapRecord bitmapRecord = TypeHelper.tryCast(record, BitmapRecord.class);
        if (bitmapRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
        // Mirrors read field for field, since moving one field shifts every later one. The DIB
        // data goes last and here needs only the data and the writer.
        writer.write(bitmapRecord.getType());
        writer.write(bitmapRecord.getChannels());
        writer.write(bitmapRecord.getBitsPerPixel());
        writer.write(bitmapRecord.getDestination());
        writer.write(bitmapRecord.getHeight());
        writer.write(bitmapRecord.getWidth());
        writer.write(bitmapRecord.getSource());
        DibRecordHelper.writeDibBitmap(bitmapRecord.getBitmapData(), writer);
    }
}
