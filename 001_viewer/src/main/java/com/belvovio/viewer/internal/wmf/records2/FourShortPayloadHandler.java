/*
 * Reads and writes a FourShortPayloadRecord as four signed shorts: bottom, right, top, left. read
 * pulls the values from the reader in that order into the record, and write hands them back as one
 * short array in the same order. Keeping the two orders equal is what lets a record that was read
 * be written unchanged.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects.FourShortPayloadRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class FourShortPayloadHandler extends RecordHandler {
    @Override
    public void read(WmfRecord obj, WmfBinaryReader reader, RecordContext context) {
        // A null cast means the record is of a different type, and the ArgumentException below
        // carries both this handler's type name and the record's type name.
        FourShortPayloadRecord record = TypeHelper.safeCast(obj, FourShortPayloadRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(obj).getName()}));
        }
        // The first short always lands in bottom and the fourth in left, because each call moves
        // the reader forward by one value.
        record.setBottom(reader.readShort());
        record.setRight(reader.readShort());
        record.setTop(reader.readShort());
        record.setLeft(reader.readShort());
    }

    @Override
    public void write(WmfRecord obj, RecordWriter writer) {
        FourShortPayloadRecord record = TypeHelper.safeCast(obj, FourShortPayloadRecord.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(obj).getName()}));
        }
        // The array repeats the sequence used by read, so write stays the inverse of read.
        writer.write(new short[]{record.getBottom(), record.getRight(), record.getTop(), record.getLeft()});
    }
}
