/*
 * Reads and writes a ShortValueRecord holding a single signed 16-bit value, with no reserved word
 * and no use of the record context size. Both methods reject records of any other type with an
 * ArgumentException.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.ShortValueRecord;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;

public class WmfShortObjectRecordHandler extends RecordHandler {
    @Override
    public void read(WmfRecord record, WmfBinaryReader reader, RecordContext context) {
        // The cast gives null for a record of another type, which triggers the ArgumentException
        // naming both classes.
        ShortValueRecord shortValueRecord = TypeHelper.tryCast(record, ShortValueRecord.class);
        if (shortValueRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType(record).getName()}));
        }
        // The read is signed, so stored bits 0xFFFF give -1.
        shortValueRecord.setValue(reader.readShort());
    }

    @Override
    public void write(WmfRecord record, RecordWriter writer) {
        ShortValueRecord shortValueRecord = TypeHelper.tryCast(record, ShortValueRecord.class);
        if (shortValueRecord == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType(record).getName()}));
        }
        // The cast keeps only the low 16 bits, so a held value of 70000 would be written as 4464.
        writer.write((short) shortValueRecord.getValue());
    }
}
