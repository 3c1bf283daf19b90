/*
 * Handles a record made of two 16-bit values followed by a device-independent bitmap, kept on an
 * ObjectLinkRecord. Read stores handle and length, then passes a fresh ByteBuffers to
 * DibDataHelper, which parses the header and bits. Write mirrors this through
 * DibDataHelper.writeDibBits.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ByteBuffers;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ObjectLinkRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class DibBitBltHandler extends ComponentHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        ObjectLinkRecord linkRecord = TypeHelper.tryCast(record, ObjectLinkRecord.class);
        if (linkRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        } else {
            // The base handler's read runs before the handle and length, so its bytes come first
            // in the record.
            super.read(record, reader, timedRecord);
            linkRecord.setHandle(reader.readUnsignedShort());
            linkRecord.setLength(reader.readUnsignedShort());
            // A new buffers object replaces any earlier one, so each read starts from empty bitmap
            // state.
            linkRecord.setTarget(new ByteBuffers());
            // The length just read is passed as the alignment mode. The timestamp is passed as the
            // record size in 16-bit words, which bounds how many bytes the bitmap may take.
            DibDataHelper.readDibBits(linkRecord.getTarget(), reader, linkRecord.getLength(), timedRecord.getTimestamp());
        }
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        ObjectLinkRecord linkRecord = TypeHelper.tryCast(record, ObjectLinkRecord.class);
        if (linkRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        } else {
            writer.writeUnsignedShort(linkRecord.getHandle());
            writer.writeUnsignedShort(linkRecord.getLength());
            DibDataHelper.writeDibBits(linkRecord.getTarget(), writer);
        }
    }
}
