/*
 * Reads and writes a RecordType262 record holding one signed 16-bit value, plus a reserved word
 * that is read only when the record context reports a size above 4. Both methods reject any
 * WmfRecord that is not a RecordType262.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordType262;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;

public class WmfByteRecordHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // A null from the cast means the record is of another type, and an ArgumentException built
        // from this handler's and the record's class names is thrown.
        RecordType262
                recordType262 = TypeHelper.tryCast(record, RecordType262.class);
        if (recordType262 == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }
        recordType262.setValue(reader.readShort());
        // The reserved word is read only for larger records: a size of 5 reads it, while a size of
        // 4 leaves the reserved field as it was.
        if (context.getSize() > 4) {
            recordType262.setReserved(reader.readUnsignedShort());
        }
    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        // Uses the same type check as read, so a mismatched record throws before anything reaches
        // the writer.
        RecordType262
                recordType262 = TypeHelper.tryCast(record, RecordType262.class);
        if (recordType262 == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
        // All 16 bits are written: a value of 0x1234 is written as 0x1234, and -1 as
        // 0xFFFF.
        writer.write((short) recordType262.getValue());
    }
}
