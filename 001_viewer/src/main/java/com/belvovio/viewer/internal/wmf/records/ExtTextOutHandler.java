/*
 * Reads and writes a BorderStyle record in this order: a 32-bit raster operation, an unsigned
 * 16-bit color usage, the source height, width, y and x, the destination height, width, y and x,
 * and finally the dib data handled by DibDataHelper. read and write walk the fields in the same
 * order, so any reordering in one method must be mirrored in the other.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BorderStyle;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;

public class ExtTextOutHandler extends RecordHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        // Any other record type makes TypeHelper.as return null, and the record is rejected before
        // the reader advances.
        BorderStyle extTextOutRecord = TypeHelper.as(record, BorderStyle.class);
        if (extTextOutRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        }

        extTextOutRecord.setRasterOperation(reader.readInt());
        // Color usage is read as an unsigned 16-bit value, unlike the signed sizes and coordinates
        // that follow it.
        extTextOutRecord.setColorUsage(reader.readUnsignedShort());

        // Each area is stored as height, width, y, x, which is the reverse of the usual x, y,
        // width, height order.
        extTextOutRecord.setSourceHeight(reader.readShort());
        extTextOutRecord.setSourceWidth(reader.readShort());
        extTextOutRecord.setSourceY(reader.readShort());
        extTextOutRecord.setSourceX(reader.readShort());

        extTextOutRecord.setDestinationHeight(reader.readShort());
        extTextOutRecord.setDestinationWidth(reader.readShort());
        extTextOutRecord.setDestinationY(reader.readShort());
        extTextOutRecord.setDestinationX(reader.readShort());

        // The dib data is read last, after all fixed fields, with a fixed 0 and the TimedRecord's
        // timestamp passed along.
        DibDataHelper.readDibBits(extTextOutRecord.getDib(), reader, 0, timedRecord.getTimestamp());
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        BorderStyle extTextOutRecord = TypeHelper.as(record, BorderStyle.class);
        if (extTextOutRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        }

        writer.writeInt(extTextOutRecord.getRasterOperation());
        // writeUnsignedShort pairs with the unsigned read of the color usage.
        writer.writeUnsignedShort(extTextOutRecord.getColorUsage());

        writer.writeShort(extTextOutRecord.getSourceHeight());
        writer.writeShort(extTextOutRecord.getSourceWidth());
        writer.writeShort(extTextOutRecord.getSourceY());
        writer.writeShort(extTextOutRecord.getSourceX());

        writer.writeShort(extTextOutRecord.getDestinationHeight());
        writer.writeShort(extTextOutRecord.getDestinationWidth());
        writer.writeShort(extTextOutRecord.getDestinationY());
        writer.writeShort(extTextOutRecord.getDestinationX());

        // The dib data is written last, matching its position in read.
        DibDataHelper.writeDibBits(extTextOutRecord.getDib(), writer);
    }
}
