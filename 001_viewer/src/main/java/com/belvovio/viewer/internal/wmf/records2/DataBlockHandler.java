/*
 * Keeps the body of a DefaultRecord as raw data. read() takes the record size from the context,
 * subtracts 3, and reads that many values with readIntArray.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records.DefaultRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class DataBlockHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // A null cast result means the record is of another type, which is rejected with an
        // ArgumentException naming both classes.
        DefaultRecord data = TypeHelper.tryCast(record, DefaultRecord.class);
        if (data == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }
        // everything after the record header is kept as raw data
        long dataSize = context.getSize() - 3L;
        // Example: a size of 10 gives dataSize 7, so readIntArray(7) runs. A size of 3 or less
        // skips the read and leaves the record's data unchanged.
        if (dataSize > 0L) {
            data.setData(reader.readIntArray(dataSize));
        }

    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
    }
}
