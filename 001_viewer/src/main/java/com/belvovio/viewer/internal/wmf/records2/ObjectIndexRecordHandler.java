/*
 * Reads and writes the one value of an object index record as a single int each way, after
 * checking that the record handed in is an ObjectIndexRecord.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.ObjectIndexRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * Record holding a single value, read and written as one int.
 */
public class ObjectIndexRecordHandler extends RecordHandler
{

    @Override
    public void readRecord(final WmfRecord record, final WmfBinaryReader binaryReader, final RecordContext context)
    {
        // A null cast result is rejected with an ArgumentException naming this handler and the
        // record's type, so no bytes are read into an unrelated record.
        final ObjectIndexRecord objectIndex = TypeHelper.cast(record, ObjectIndexRecord.class);
        if (objectIndex == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't read object ", TypeNames.of(record).getName() }));
        }

        // The whole value is taken as a signed int with no range check, so any four-byte value is
        // accepted.
        objectIndex.setValue(binaryReader.readInt());
    }

    @Override
    public void writeRecord(final WmfRecord record, final RecordWriter writer)
    {
        final ObjectIndexRecord objectIndex = TypeHelper.cast(record, ObjectIndexRecord.class);
        if (objectIndex == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't write object ", TypeNames.of(record).getName() }));
        }

        // Mirrors readRecord: writing one int, the same value that was read, keeps the record's
        // byte length unchanged.
        writer.writeInt(objectIndex.getValue());
    }
}
