/*
 * Handles a record with a 32-bit handle, eight 16-bit fields and a device-independent bitmap, all
 * held on a ShapeRecord. Unlike the ComponentHandler subclasses, it extends RecordHandler and
 * reads from the reader's position with no base-class step first. The bitmap goes through
 * DibDataHelper with alignment mode 0.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ShapeRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class ExtendedBitmapHandler extends RecordHandler
{
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        // Any record that is not a ShapeRecord gives null here and ends in an ArgumentException2
        // naming both types.
        ShapeRecord shapeRecord = TypeHelper.tryCast(record, ShapeRecord.class);
        if (shapeRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        } else {
            // The field order must match write, because each value is taken from the reader's
            // current position.
            shapeRecord.setHandle(reader.readInt());
            shapeRecord.setLeft(reader.readShort());
            shapeRecord.setTop(reader.readShort());
            shapeRecord.setRight(reader.readShort());
            shapeRecord.setBottom(reader.readShort());
            shapeRecord.setWidth(reader.readShort());
            shapeRecord.setHeight(reader.readShort());
            shapeRecord.setDepth(reader.readShort());
            shapeRecord.setFlags(reader.readShort());
            // The bitmap fills the buffers already returned by getStyle rather than a new one, so
            // the record must already hold one. Mode 0 keeps spare bytes to a multiple of four.
            DibDataHelper.readDibBits(shapeRecord.getStyle(), reader, 0, timedRecord.getTimestamp());
        }
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        ShapeRecord shapeRecord = TypeHelper.tryCast(record, ShapeRecord.class);
        if (shapeRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        } else {
            // The same nine fields go out in read's order, followed by the header, spare bytes and
            // bits through DibDataHelper.
            writer.writeInt(shapeRecord.getHandle());
            writer.writeShort(shapeRecord.getLeft());
            writer.writeShort(shapeRecord.getTop());
            writer.writeShort(shapeRecord.getRight());
            writer.writeShort(shapeRecord.getBottom());
            writer.writeShort(shapeRecord.getWidth());
            writer.writeShort(shapeRecord.getHeight());
            writer.writeShort(shapeRecord.getDepth());
            writer.writeShort(shapeRecord.getFlags());
            DibDataHelper.writeDibBits(shapeRecord.getStyle(), writer);
        }
    }
}
