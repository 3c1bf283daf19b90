/*
 * Reads and writes the single value of a color record as one int in each direction. Both methods
 * first check that the record really is a ColorRecord.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects.ColorRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;

/**
 * Color record holding one value, read and written as one int.
 */
public class ColorRecordHandler extends RecordHandler
{
    @Override
    public void readRecord(final WmfRecord record, final WmfBinaryReader binaryReader, final RecordContext context)
    {
        // A null cast result is rejected with an ArgumentException naming both this handler and
        // the record's type, so nothing is read into an unrelated object.
        final ColorRecord colorRecord = TypeHelper.cast(record, ColorRecord.class);
        if (colorRecord == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't read object ", TypeNames.of(record).getName() }));
        }

        // Read and write each move exactly one int, so the two must stay paired for a record to
        // round-trip unchanged.
        colorRecord.setValue(binaryReader.readInt());
    }

    @Override
    public void writeRecord(final WmfRecord record, final RecordWriter writer)
    {
        final ColorRecord colorRecord = TypeHelper.cast(record, ColorRecord.class);
        if (colorRecord == null)
        {
            throw new ArgumentException(StringHelper.concat(new String[] { TypeNames.of(this).getName(), " don't write object ", TypeNames.of(record).getName() }));
        }

        // Writes the stored value back as it is, with no range check on it.
        writer.writeInt(colorRecord.getValue());
    }
}
