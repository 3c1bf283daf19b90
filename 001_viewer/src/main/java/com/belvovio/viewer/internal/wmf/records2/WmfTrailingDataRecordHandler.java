/*
 * Reads a record whose payload is a run of raw bytes, sized from the record context and stored in
 * a TrailingDataRecord. The read method takes the context size minus 3 as the byte count; the
 * write method only checks the record's type.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.TrailingDataRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;

public class WmfTrailingDataRecordHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // A null from the cast means the record has the wrong type, and an ArgumentException
        // naming this handler's and the record's classes is thrown.
        TrailingDataRecord trailingDataRecord = TypeHelper.tryCast(record, TrailingDataRecord.class);
        if (trailingDataRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }

        // The subtraction is done in long arithmetic; a size of 10 gives 7 bytes to read.
        long dataLength = context.getSize() - 3L;
        // A size of 3 or less gives 0 or a negative length, so nothing is read and the record's
        // data keeps whatever it held before.
        if (dataLength > 0) {
            trailingDataRecord.setData(reader.readBytes((int) dataLength));
        }
    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        // Uses the same type check as read, so a record of another type throws an
        // ArgumentException.
        TrailingDataRecord trailingDataRecord = TypeHelper.tryCast(record, TrailingDataRecord.class);
        if (trailingDataRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
    }
}
