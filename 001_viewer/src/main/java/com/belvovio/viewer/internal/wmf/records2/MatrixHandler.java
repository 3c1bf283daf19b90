/*
 * Reads and writes a MatrixRecord: an int of flags, an unsigned count, eight short values, and
 * then a DIB bitmap handled by DibRecordHelper. write() emits the same fields in the same order.
 * read() fills the object returned by getDibBitmap rather than attaching a new one, unlike the
 * shape handlers.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.MatrixRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class MatrixHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // A null cast result means the record is not a MatrixRecord, and an ArgumentException
        // naming both classes follows.
        MatrixRecord matrix = TypeHelper.tryCast(record, MatrixRecord.class);
        if (matrix == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }

        // The fixed fields are consumed in stream order: one int, one unsigned short, then eight
        // shorts. The reader is therefore positioned at the bitmap when the helper starts.
        matrix.setFlags(reader.readInt());
        matrix.setCount(reader.readUnsignedShort());
        matrix.setValue1(reader.readShort());
        matrix.setValue2(reader.readShort());
        matrix.setValue3(reader.readShort());
        matrix.setValue4(reader.readShort());
        matrix.setValue5(reader.readShort());
        matrix.setValue6(reader.readShort());
        matrix.setValue7(reader.readShort());
        matrix.setValue8(reader.readShort());
        // The helper receives 0 and the full record size from the context along with the reader.
        DibRecordHelper.readDibBitmap(matrix.getDibBitmap(), reader, 0, context.getSize());
    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        MatrixRecord matrix = TypeHelper.tryCast(record, MatrixRecord.class);
        if (matrix == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
        // The fields are written in exactly the order read() consumed them: flags, count, then
        // values one to eight.
        writer.writeInt(matrix.getFlags());
        writer.writeShort(matrix.getCount());
        writer.writeShort(matrix.getValue1());
        writer.writeShort(matrix.getValue2());
        writer.writeShort(matrix.getValue3());
        writer.writeShort(matrix.getValue4());
        writer.writeShort(matrix.getValue5());
        writer.writeShort(matrix.getValue6());
        writer.writeShort(matrix.getValue7());
        writer.writeShort(matrix.getValue8());
        // The bitmap goes last, after all fixed fields, matching read().
        DibRecordHelper.writeDibBitmap(matrix.getDibBitmap(), writer);
    }
}
