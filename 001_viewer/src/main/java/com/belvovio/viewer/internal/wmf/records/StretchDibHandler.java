/*
 * Handles an ObjectRecord whose layout depends on whether bitmap data follows: a 32-bit handle, an
 * anchor point, an optional 16-bit size, two shorts, an offset point and an optional
 * device-independent bitmap. Read decides from the record size; write decides from whether the
 * record holds a ByteBuffers owner. Because read sets the owner only in the bitmap case, the two
 * agree after a read. The bitmap goes through DibDataHelper with alignment mode 2, which reads no
 * spare bytes.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ByteBuffers;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ObjectRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class StretchDibHandler extends RecordHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        // Any record that is not an ObjectRecord gives null here and ends in an
        // ArgumentException2.
        ObjectRecord objectRecord = TypeHelper.tryCast(record, ObjectRecord.class);
        if (objectRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        } else {
            // a size other than the fixed parameter size means bitmap data follows
            boolean hasBitmap = timedRecord.getTimestamp() != (timedRecord.getKind() >> 8) + 3;
            objectRecord.setHandle(reader.readInt());
            objectRecord.setAnchor(reader.readPoint());
            // The fixed size is kind shifted right by 8, plus 3 words. For example, kind 0x0A00
            // gives 10 + 3 = 13, so a 13-word record carries the size short and no bitmap.
            if (!hasBitmap) {
                objectRecord.setSize((int) reader.readShort());
            }

            objectRecord.setFlags(reader.readShort());
            objectRecord.setLevel(reader.readShort());
            objectRecord.setOffset(reader.readPoint());
            if (hasBitmap) {
                objectRecord.setOwner(new ByteBuffers());
                // Mode 2 makes readDibBits skip spare bytes, and the record size still bounds the
                // bitmap bits.
                DibDataHelper.readDibBits(objectRecord.getOwner(), reader, 2, timedRecord.getTimestamp());
            }

        }
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        ObjectRecord objectRecord = TypeHelper.tryCast(record, ObjectRecord.class);
        if (objectRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        } else {
            writer.writeInt(objectRecord.getHandle());
            writer.writePointReversed(objectRecord.getAnchor());
            // A null owner marks the no-bitmap layout, so the size short is written only in that
            // case.
            if (objectRecord.getOwner() == null) {
                writer.writeShort((short) objectRecord.getSize());
            }

            writer.writeShort(objectRecord.getFlags());
            writer.writeShort(objectRecord.getLevel());
            writer.writePointReversed(objectRecord.getOffset());
            if (objectRecord.getOwner() != null) {
                DibDataHelper.writeDibBits(objectRecord.getOwner(), writer);
            }

        }
    }
}
