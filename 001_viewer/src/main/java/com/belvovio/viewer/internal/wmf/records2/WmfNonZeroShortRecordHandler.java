/*
 * Reads and writes a NonZeroShortRecord holding one signed 16-bit value that is never zero after
 * reading. The read method replaces a stored 0 with 1 before storing it, and the write method
 * emits whatever value the record currently holds.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.NonZeroShortRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;

public class WmfNonZeroShortRecordHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // A null cast result means the record has the wrong type; an ArgumentException naming this
        // handler's and the record's classes is thrown.
        NonZeroShortRecord shortValueRecord = TypeHelper.tryCast(record, NonZeroShortRecord.class);
        if (shortValueRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }
        // The read is signed, so stored bits 0xFFFE give -2, which is kept unchanged because only
        // zero is replaced.
        short value = reader.readShort();
        // a stored zero is replaced by 1
        shortValueRecord.setValue(value != 0 ? value : (short) 1);
    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        NonZeroShortRecord shortValueRecord = TypeHelper.tryCast(record, NonZeroShortRecord.class);
        if (shortValueRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
        // Writes the held value as is, so a record read from a stored 0 now holds 1 and is written
        // back as 1.
        writer.write(shortValueRecord.getValue());
    }
}
